package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * A certificate image of an artwork.
 */
public class CertificateBo {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
