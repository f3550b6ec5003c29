// Stand-in for GSYVideoPlayer (not served): the player behind a player view.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerManager {

    private final IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();

    public IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setNeedMute(boolean needMute) {
        mediaPlayer.setVolume(needMute ? 0 : 1, needMute ? 0 : 1);
    }
}
