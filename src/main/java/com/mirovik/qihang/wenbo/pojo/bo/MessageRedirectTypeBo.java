package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * The redirectUrlMeta JSON of a message: type 1 opens a detail by id, 2 a page by url.
 */
public class MessageRedirectTypeBo {
    private int type;

    public int getType() {
        return type;
    }
}
