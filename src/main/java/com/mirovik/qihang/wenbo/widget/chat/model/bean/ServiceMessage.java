/*
 * Agent-side chat message: the Message envelope plus a body carrying text content and a list of
 * FAQ entries.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.FaqBo;

import java.util.List;

/**
 * 客服消息
 */
public class ServiceMessage extends Message {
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
        /**
         * Starts as MessageType.SERVICE (100). Data has no accessor for type, so in code it stays
         * 100 and changes only when deserialization writes the field.
         */
        private int type = MessageType.SERVICE;
        /**
         * Null until setFaq or deserialization fills it, so callers must check before iterating.
         */
        private List<FaqBo> faq;

        public String getContent() {
            return content;
        }

        public List<FaqBo> getFaq() {
            return faq;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFaq(List<FaqBo> faq) {
            this.faq = faq;
        }
    }
}
