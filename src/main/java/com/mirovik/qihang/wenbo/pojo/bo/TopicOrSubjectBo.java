package com.mirovik.qihang.wenbo.pojo.bo;

import java.util.List;

/**
 * A topic or subject in a list; type is the list item type.
 */
public class TopicOrSubjectBo {
    private int type;
    private List<String> picUrls;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }
}
