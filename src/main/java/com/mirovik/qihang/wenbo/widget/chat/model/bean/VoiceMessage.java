/*
 * Voice chat message: the Message envelope plus a body holding the audio content and its duration.
 */
package com.mirovik.qihang.wenbo.widget.chat.model.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class VoiceMessage extends Message {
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
         * Kept as a String, so any arithmetic on it needs parsing first, and text that is not a
         * number fails at that point.
         */
        private String duration;
        private int type = MessageType.VOICE;

        public String getContent() {
            return content;
        }

        public String getDuration() {
            return duration;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
