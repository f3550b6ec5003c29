/*
 * Reads the special topic from data.message into a SpecialBo; neither field is assigned here, so
 * both getters return null until deserialized.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo;

/**
 * Detail of a special topic.
 */
public class SpecialNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private SpecialBo message;

        public SpecialBo getMessage() {
            return message;
        }
    }
}
