package com.mirovik.qihang.wenbo.pojo.no;

import java.util.List;

/**
 * Topics whose names match a typed text: value is the topic id, text its name, feedTotal its posts.
 */
public class KeyValueTopicListNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<KeyValueItem> list;

        public List<KeyValueItem> getList() {
            return list;
        }
    }

    public static class KeyValueItem {
        private String text;
        private String value;
        private int feedTotal;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public int getFeedTotal() {
            return feedTotal;
        }
    }
}
