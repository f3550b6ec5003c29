/*
 * A lazily created singleton that passes each audio focus change unchanged to AudioManager2's
 * instance.
 */
package com.mirovik.qihang.wenbo.course.manager.focus;

import com.mirovik.qihang.wenbo.course.manager.AudioManager2;

/**
 * 把播放服务收到的音频焦点变化交给课程音频管理
 */
public class AudioFocusManager {

    public static AudioFocusManager getInstance() {
        // The holder class is initialized on the first call, so the instance is created once,
        // under the JVM's class-initialization locking.
        return InstanceHolder.INSTANCE;
    }

    private AudioFocusManager() {
    }

    private static class InstanceHolder {
        private static AudioFocusManager INSTANCE = new AudioFocusManager();
    }

    /**
     * 焦点变化，由 AudioManager2 决定是否暂停
     *
     * @param focusChange AudioManager.AUDIOFOCUS_* 的值
     */
    public void testAudioFocusChange(int focusChange) {
        AudioManager2.Companion.getInstance().audioFocusChange(focusChange);
    }
}
