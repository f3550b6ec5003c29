/*
 * Stamps a type code onto every item of a topic-or-subject list, changing the items in place, and
 * returns that same list.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.TopicOrSubjectBo;

import androidx.annotation.Nullable;

import java.util.List;

public class TopicOrSubjectDbo {

    private TopicOrSubjectDbo() {

    }

    private static class Holder {
        private static TopicOrSubjectDbo mInstance = new TopicOrSubjectDbo();
    }

    public static TopicOrSubjectDbo getInstance() {
        return TopicOrSubjectDbo.Holder.mInstance;
    }

    /**
     * Sets the given type on each item. Null input returns null.
     */
    @Nullable
    public List<TopicOrSubjectBo> changeTopicOrSubjectType(List<TopicOrSubjectBo> data, int type) {

        if (data == null) {
            return null;
        }

        for (TopicOrSubjectBo topicOrSubjectBo : data) {
            topicOrSubjectBo.setType(type);
        }
        return data;
    }

    /**
     * Items with more than one picture URL get type 1003, and the rest get 1002, including items
     * whose URL list is null or holds a single picture. The list order is not changed.
     */
    @Nullable
    public List<TopicOrSubjectBo> sortTopicOrSubjectType(@Nullable List<TopicOrSubjectBo> data) {
        if (data == null) {
            return null;
        }

        for (TopicOrSubjectBo topicOrSubjectBo : data) {
            if (topicOrSubjectBo.getPicUrls() != null && topicOrSubjectBo.getPicUrls().size() > 1) {
                topicOrSubjectBo.setType(1003);
            } else {
                topicOrSubjectBo.setType(1002);
            }
        }

        return data;
    }
}
