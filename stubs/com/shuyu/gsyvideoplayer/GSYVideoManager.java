// Stand-in for GSYVideoPlayer (not served): holds the player of one player view while a video is
// open.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

public class GSYVideoManager {

    private IjkPlayerManager player;

    /** The current player, or null while no video is open. */
    public IjkPlayerManager getPlayer() {
        return player;
    }

    /** Opens a new player in place of the former one. */
    public IjkPlayerManager openPlayer() {
        releasePlayer();
        player = new IjkPlayerManager();
        return player;
    }

    public void releasePlayer() {
        if (player != null) {
            player.getMediaPlayer().release();
            player = null;
        }
    }
}
