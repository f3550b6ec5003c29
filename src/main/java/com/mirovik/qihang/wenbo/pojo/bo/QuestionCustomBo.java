package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * A reply to a customization question.
 */
public class QuestionCustomBo {
    private String time;

    public String getTime() {
        return time;
    }
}
