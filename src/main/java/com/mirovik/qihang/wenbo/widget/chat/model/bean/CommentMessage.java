/*
 * Chat message whose body carries an evaluation: a rating code, remark text and a type. The body
 * has setters for content and evaluation but none for type. A Data created with new therefore
 * starts with MessageType.COMMENT, and no setter can change it.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 评价消息：客服推送的评价邀请（2104）与用户提交的评价（1104）。evaluation is an EvaluationType
 * value, content the remarks.
 */
public class CommentMessage extends Message {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Data body;

    public Data getBody() {
        return body;
    }

    public void setBody(Data body) {
        this.body = body;
    }

    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String content;
        private int evaluation;
        /**
         * The fixed type lets the body itself show which kind of message it belongs to.
         */
        private int type = MessageType.COMMENT;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(int evaluation) {
            this.evaluation = evaluation;
        }

        public int getType() {
            return type;
        }
    }
}
