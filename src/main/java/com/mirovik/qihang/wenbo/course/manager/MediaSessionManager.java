/*
 * Keeps one process-wide MediaSessionCompat so that system media controls can drive the audio
 * player and show what is playing. activate builds the session from the AudioPlayService.
 * updatePlaybackState and updateMetadata then push state and track details into it, so they must
 * only run after activate. updatePlaybackState maps a player status of 1 from AudioManager2 to
 * playing and any other value to paused, always with position 0 and speed 1.0. Controller commands
 * come back through the callback and are forwarded to AudioManager2.
 */
package com.mirovik.qihang.wenbo.course.manager;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.mirovik.qihang.wenbo.player.audio.AudioPlayService;

/**
 * MediaSession 的创建、播放状态与媒体信息管理
 */
public class MediaSessionManager {
    private static final String TAG = "MediaSessionManager";

    /**
     * Null until activate runs; each later activate releases it and builds a new one.
     */
    private MediaSessionCompat mediaSession;
    /**
     * 支持的播放操作
     */
    private static final long SUPPORTED_ACTIONS =
            PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE |
                    PlaybackStateCompat.ACTION_PLAY_PAUSE |
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;

    /**
     * Holder idiom: the instance is created on the first call, under the JVM's
     * class-initialization lock, so no explicit synchronization is needed.
     */
    public static MediaSessionManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * Must run before updatePlaybackState or updateMetadata, because both use the session without
     * a null check. Calling it again rebuilds the session.
     */
    public void activate(AudioPlayService mContext){
        createSession(mContext);
    }

    private MediaSessionManager(){}

    private static class InstanceHolder{
        private static MediaSessionManager INSTANCE = new MediaSessionManager();
    }

    /**
     * 创建MediaSession
     *
     * @param mContext 上下文
     */
    private void createSession(AudioPlayService mContext) {
        // Releasing the previous session before making a new one keeps repeated activate calls
        // from leaving two live sessions that both claim media buttons.
        if (mediaSession != null) {
            mediaSession.release();
        }
        //实例化MediaSessionCompat
        mediaSession = new MediaSessionCompat(mContext, TAG);
        // 设置flags
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        //设置回调
        mediaSession.setCallback(callback);
        //激活MediaSession
        mediaSession.setActive(true);
    }

    /**
     * 更新mediaSession的状态
     */
    public void updatePlaybackState() {
        //获取播放状态
        int state = AudioManager2.Companion.getInstance().getMVoiceStatus() == 1 ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;

        //设置mediaSession的状态
        mediaSession.setPlaybackState(new PlaybackStateCompat
                .Builder()//设置action
                .setActions(SUPPORTED_ACTIONS)//设置播放状态
                .setState(state, 0L, 1.0f)
                .build());
    }

    /**
     * 更新媒体信息
     *
     * @param title       标题
     * @param artist      艺术家
     * @param album       专辑
     * @param artLocalUrl 专辑艺术家
     */
    public void updateMetadata(String title, String artist, String album, String artLocalUrl) {
        //创建metadata
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)//标题
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)//艺术家
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album) //专辑
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, artLocalUrl);
        //投放metadata
        mediaSession.setMetadata(builder.build());
    }

    /**
     * MediaSession事件的回调处理
     */
    private MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {

        // onPlay and onPause call the same toggle, so what happens depends on the player's current
        // state, not on which command arrived.
        @Override
        public void onPause() {
            AudioManager2.Companion.getInstance().playPauseAudio();
        }

        @Override
        public void onPlay() {
            AudioManager2.Companion.getInstance().playPauseAudio();
        }

        @Override
        public void onSkipToNext() {
            AudioManager2.Companion.getInstance().playNext();
        }

        @Override
        public void onSkipToPrevious() {
            AudioManager2.Companion.getInstance().playPrevious();
        }

        @Override
        public void onStop() {
        }

        // The controller's position is passed to the player unchanged.
        @Override
        public void onSeekTo(long pos) {
            AudioManager2.Companion.getInstance().seekTo(pos);
        }
    };
}
