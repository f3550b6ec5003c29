/*
 * Holds the topics at data.list as the same ArrayList<TopicBo> type that TopicContract.TopicView
 * takes in showTopics and addTopics; both levels stay null unless filled.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.TopicBo;
import java.util.ArrayList;

/**
 * A page of topics (hot or subscribed).
 */
public class HotTopicListNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<TopicBo> list;

        public ArrayList<TopicBo> getList() {
            return list;
        }
    }
}
