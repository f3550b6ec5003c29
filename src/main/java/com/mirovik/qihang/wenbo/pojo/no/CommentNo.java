package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CommentBo;

/**
 * One comment of a subject, topic or collection.
 */
public class CommentNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private CommentBo comment;

        public CommentBo getComment() {
            return comment;
        }
    }
}
