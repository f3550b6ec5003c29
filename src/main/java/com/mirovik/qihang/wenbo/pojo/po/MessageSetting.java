/*
 * Plain holder for message preferences: three on/off flags and a byte setting, each read and
 * written directly with no checks. The booleans default to false and the byte to 0 until set.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 消息设置，对象
 */
public class MessageSetting {
    public static ChangeQuickRedirect changeQuickRedirect;
        private boolean notification,sound,snake;//推送接收 声音 震动
    /**
     * Stored as a byte, so any value from -128 to 127 is accepted; nothing here limits it further.
     */
    private byte collectionRecommend;//收藏推荐

        public byte getCollectionRecommend() {
            return collectionRecommend;
        }

        public void setCollectionRecommend(byte collectionRecommend) {
            this.collectionRecommend = collectionRecommend;
        }

        public boolean getNotification() {
        return notification;
    }

        public void setNotification(boolean notification) {
            this.notification = notification;
        }

        public boolean getSnake() {
            return snake;
        }

        public void setSnake(boolean snake) {
            this.snake = snake;
        }

        public boolean getSound() {
            return sound;
        }

        public void setSound(boolean sound) {
            this.sound = sound;
        }
}
