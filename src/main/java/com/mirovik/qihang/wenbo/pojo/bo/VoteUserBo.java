package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * The activity a user votes for.
 */
public class VoteUserBo {
    private String title;

    public String getTitle() {
        return title;
    }
}
