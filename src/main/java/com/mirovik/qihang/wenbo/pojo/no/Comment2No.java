package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo;

/**
 * The head comment of a second-level comment list.
 */
public class Comment2No extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Comment2Bo comment;

        public Comment2Bo getComment() {
            return comment;
        }
    }
}
