package com.mirovik.qihang.wenbo.pojo.bo;

import java.util.List;

/**
 * A customized artwork with the goods made after it.
 */
public class CustomArtworkBo {
    private int id;
    private String title;
    private String summary;
    // JSON of the rich-text content list
    private String content;
    // JSON of an ImageBo
    private String coverUrl;
    private String level;
    private String type;
    private List<GoodsBo> productList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public List<GoodsBo> getProductList() {
        return productList;
    }
}
