// Stand-in for GSYVideoPlayer (not served): what a player view reports to the app.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The video is prepared and starts playing. */
    void onPrepared(String url, Object... objects);

    /** The video could not be played. */
    void onPlayError(String url, Object... objects);

    /** The fullscreen player was closed. */
    void onQuitFullscreen(String url, Object... objects);
}
