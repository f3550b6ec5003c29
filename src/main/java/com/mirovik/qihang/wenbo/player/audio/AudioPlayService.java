/*
 * Plays a list of audio items inside a bound Android service, using one IjkMediaPlayer, and moves
 * on to the next item when one finishes. Clients bind to get a PlayerBinder, whose methods forward
 * to private methods that share the playlist, currentIndex, position, pendingSeek and paused
 * fields. Loading goes from playIndex, playNext or playPrevious to playUrl, which resets the
 * player, sets the source, stores the start offset and prepares asynchronously. onPrepared then
 * calls startPlayback, which requests focus, starts, seeks and notifies listeners. A main-looper
 * ticker reports progress every second, and unbinding or destroying releases the player.
 */
package com.mirovik.qihang.wenbo.player.audio;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.mirovik.qihang.wenbo.course.manager.MediaSessionManager;
import com.mirovik.qihang.wenbo.course.manager.focus.AudioFocusManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 全局控制音频播放，播放完成后播放列表中的下一条
 */
public class AudioPlayService extends Service implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnBufferingUpdateListener {

    private IjkMediaPlayer player;//播放器
    /**
     * notifyStateChanged posts through this handler, so state callbacks reach listeners on the
     * main thread whatever thread the player calls back on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Stored by reference from setPlaylist or setPlaylistAt. playlistSize caches its size at that
     * moment, and the index checks compare against that cached size.
     */
    private List<AudioItem> playlist = new ArrayList<>();
    private AudioItem currentItem = new AudioItem();
    private int playlistSize;
    /**
     * Position in playlist of the item being played; every listener callback passes it as the
     * track id.
     */
    private int currentIndex = 0;
    private AudioManager audioManager;
    private float volume = 1F;
    /**
     * Last progress sampled by notifyProgress and zeroed whenever a new track is chosen; playIndex
     * treats a value above zero as a track already started that can be resumed.
     */
    private long position = 0;
    /**
     * Offset in milliseconds to jump to once the player starts; startPlayback applies it and then
     * clears it.
     */
    private long pendingSeek = 0L;

    private boolean paused = true;

    /**
     * Created lazily by startProgressUpdates and set back to null by stopProgressUpdates.
     */
    private Handler progressHandler = null;

    /**
     * 进度定时获取
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            notifyProgress();
            // The runnable reposts itself, so it keeps ticking every 1000 ms until
            // stopProgressUpdates removes it.
            progressHandler.postDelayed(this, 1000);
        }
    };
    /**
     * 焦点监听
     */
    AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // Both kinds of loss pause without abandoning focus, so the listener stays
                // registered and can still receive AUDIOFOCUS_GAIN.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //焦点暂时夺取，暂停播放，保持当前请求焦点
                    pausePlayback(false);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    //失去焦点，暂停播放
                    pausePlayback(false);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    //暂时失去焦点，允许背景混音播放，修改为小的音量输出
                    if (player != null) {
                        // Ducks to a third of the stored volume, for example 1.0 becomes about
                        // 0.33; the volume field itself is unchanged.
                        player.setVolume(volume / 3, volume / 3);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    //重新获得音频焦点
                    startPlayback(false);
                    // Passing the stored volume back in undoes any ducking. startPlayback(false)
                    // is used because focus has just been granted, so it is not requested again.
                    setVolume(volume);
                    break;
            }
            // Every focus change is forwarded after local handling, including values none of the
            // cases match.
            AudioFocusManager.getInstance().testAudioFocusChange(focusChange);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The player exists from here until release sets it to null; after that, the null-guarded
        // methods do nothing.
        player = new IjkMediaPlayer();

        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);

        //获取音频管理器，用于请求和放弃焦点
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        //定时更新播放进度
        startProgressUpdates();

        MediaSessionManager.getInstance().activate(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        release();
        return super.onUnbind(intent);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback starts only once asynchronous preparation finishes, and any pendingSeek set by
        // playUrl is applied inside startPlayback.
        startPlayback(true);
    }

    /**
     * 设置播放列表，这里不启动播放
     */
    private void setPlaylist(List<AudioItem> list) {
        this.playlist = list;
        playlistSize = list.size();
        // Zeroing index and position means a following playIndex(0) takes the load branch rather
        // than the resume branch.
        player.reset();
        position = 0L;
        currentIndex = 0;
        pendingSeek = 0L;
    }

    /**
     * 设置播放列表并且设置播放位置时间，这里不启动播放
     */
    private void setPlaylistAt(List<AudioItem> list, long position) {
        this.playlist = list;
        playlistSize = list.size();
        player.reset();
        this.position = 0;
        currentIndex = 0;
        // The parameter shadows the field, so this.position is zeroed while the requested offset
        // goes to pendingSeek. For example, 30000 leads playIndex(0) to call playUrl(url, 30000),
        // and playback then jumps to 30 s after preparing.
        pendingSeek = position;
    }

    /***
     * 状态管理
     */

    private List<PlaybackListener> listeners = new ArrayList<>();

    public interface PlaybackListener {
        /**
         * trackID always carries currentIndex as it is when the callback runs.
         */
        void onPlaybackStateChanged(boolean playing, boolean ended, int trackID);

        void onTrackChanged(AudioItem item, int trackID);

        void onProgress(long currentTime, long duration, int trackId);

        void onBuffering(int buffered, int trackId);
    }

    /**
     * 播放完成
     *
     * @param mp The {@link IMediaPlayer} that finished playing
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        // A looping player restarts the same item, so nothing advances.
        if (player.isLooping()) {
            return;
        }

        // With no network, a remote next track is paused instead of advancing, and focus is kept.
        String nextUrl = currentIndex < playlistSize - 1 ? playlist.get(currentIndex + 1).getUrl() : null;
        // Example: item 2 of 5 finishes offline and item 3 is a web URL, so playback pauses on
        // item 2. A local path as the next item still plays.
        if (!NetworkUtils.isAvailable(getApplication()) && nextUrl != null
                && Patterns.WEB_URL.matcher(nextUrl).matches()) {
            pausePlayback(false);
            return;
        }
        if (playlistSize != 0 && currentIndex < playlistSize - 1) {
            playNext();
        } else {
            // The last item has finished, so focus is given up and listeners receive ended=true.
            abandonFocus();
            stopPlayback();
        }

    }

    /**
     * 出错
     *
     * @param player The {@link IMediaPlayer} that encountered the error
     * @param what   The type of error that has occurred
     * @param extra  an extra code, specific to the error.
     */
    @Override
    public boolean onError(IMediaPlayer player, int what, int extra) {
        // Returning false reports the error as not handled by this listener.
        return false;
    }

    /**
     * 播放缓存
     *
     * @param mp      The MediaPlayer the update pertains to.
     * @param percent The percentage (0-100) of the content
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // Unlike state changes, buffering callbacks run on whatever thread the player uses.
        notifyBuffering(percent);
    }

    /**
     * Holds no state; each call goes to the enclosing service instance.
     */
    public class PlayerBinder extends Binder {

        public void setPlaylist(List<AudioItem> list) {
            AudioPlayService.this.setPlaylist(list);
        }

        /**
         * 当前播放位置
         */
        public long getCurrentPosition() {
            return AudioPlayService.this.getCurrentPosition();
        }

        /**
         * 播放时长
         */
        public long getDuration() {
            return AudioPlayService.this.getDuration();
        }

        /**
         * 播放器存在且未暂停、未停止时为true
         */
        public boolean hasActivePlayback() {
            return AudioPlayService.this.hasActivePlayback();
        }

        /**
         * 是否播放
         */
        public boolean isPlaying() {
            // Asks the player itself, whereas hasActivePlayback reads the paused flag kept by this
            // service.
            return AudioPlayService.this.isPlaying();
        }


        public void playNext() {
            AudioPlayService.this.playNext();
        }

        public void pause() {
            // A user pause gives up audio focus, and resume requests it again.
            AudioPlayService.this.pausePlayback(true);
        }

        public void playPrevious() {
            AudioPlayService.this.playPrevious();
        }

        public void resume() {
            AudioPlayService.this.startPlayback(true);
        }

        public void stop() {
            AudioPlayService.this.stopPlayback();
        }

        public void setPlaylistAt(List<AudioItem> list, long position) {
            AudioPlayService.this.setPlaylistAt(list, position);
        }

        public void removeListener(PlaybackListener listener) {
            AudioPlayService.this.removeListener(listener);
        }

        public void playIndex(int id) {
            AudioPlayService.this.playIndex(id);
        }

        public void play(String url) {
            AudioPlayService.this.play(url);
        }

        /**
         * 播放路径
         */
        public void playUrl(String url, long position) {
            AudioPlayService.this.playUrl(url, position);
        }

        public void setLooping(boolean looping) {
            AudioPlayService.this.setLooping(looping);
        }

        public void seekTo(long time) {
            AudioPlayService.this.seekTo(time);
        }

        public void abandonFocus() {
            AudioPlayService.this.abandonFocus();
        }

        public void addListener(PlaybackListener listener) {
            AudioPlayService.this.addListener(listener);
        }

    }

    /**
     * Null is ignored, but duplicates are not, so a listener added twice receives each event
     * twice.
     */
    public void addListener(PlaybackListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlaybackListener listener) {
        if (listener != null) {
            // List.remove drops only the first matching entry.
            listeners.remove(listener);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

    private void notifyTrackChanged(final AudioItem item, final int trackId) {
        for (PlaybackListener listener : listeners) {
            listener.onTrackChanged(item, trackId);
        }
    }

    private void notifyBuffering(final int percentage) {
        for (PlaybackListener listener : listeners) {
            listener.onBuffering(percentage, currentIndex);
        }
    }

    private void notifyProgress() {
        for (PlaybackListener listener : listeners) {
            if (player != null) {
                // position is refreshed only here, and only when at least one listener is
                // registered.
                listener.onProgress(position = player.getCurrentPosition(), player.getDuration(), currentIndex);
            }
        }
    }

    /***
     * 播放操作
     */

    /**
     * 播放列表位置播放
     */
    private void playIndex(int index) {
        //从播放列表中间获取当前播放的对象
        if (playlist == null || playlist.size() == 0) {
            return;
        }
        //如果当前播放的不是需要播放的，就重置为0，否则的话。接着播放
        if (currentIndex != index && index < playlistSize) {
            // A different index resets the player and clears position, which forces the load
            // branch below. The same index keeps position so that a paused track can resume.
            player.reset();
            position = 0L;
            currentIndex = index;
        }

        if (playlist != null && playlist.size() > 0) {
            currentItem = playlist.get(currentIndex);
        }

        // Resume case. Example: track 1 paused at 42000 ms and playIndex(1) called again, so the
        // player starts from where it is without reloading.
        if (position > 0 && paused) {
            startPlayback(true);
        }

        if (position <= 0) {
            if (currentItem != null) {
                notifyTrackChanged(currentItem, currentIndex);
                // A pending offset from setPlaylistAt is used only for this first load.
                if (pendingSeek > 0) {
                    playUrl(currentItem.getUrl(), pendingSeek);
                } else {
                    play(currentItem.getUrl());
                }
            }
        }
    }


    /**
     * 播放指定的url
     */
    private void play(String url) {
        playUrl(url, 0);
    }

    /**
     * 播放某个路径,支持本地和网络的两种
     */
    private void playUrl(String url, long position) {
        if (player == null) {
            return;
        }
        // The player must be reset before a new data source can be set, because setDataSource is
        // accepted only in the idle state.
        player.reset();
        try {
            //网络地址通过Uri设置，否则按本地路径设置
            if (Patterns.WEB_URL.matcher(url).matches()) {
                player.setDataSource(getApplicationContext(), Uri.parse(url));
            } else {
                player.setDataSource(url);
            }
            pendingSeek = position;
            // Returns at once; playback begins in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad source is reported as ended, not playing.
            paused = true;
            notifyStateChanged(false, true);
        }
    }

    /**
     * 播放下一个
     */
    private void playNext() {
        position = 0;
        // Clamps an index below zero, so the next step starts from the first
        // item.
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (playlistSize > 0) {
            // Wraps around. Example: size 3 and index 2 gives 3, which is out of range, so index 0
            // plays. onCompletion never reaches this wrap, but the binder's playNext can.
            currentIndex++;
            //判断当前音频是否播放为设置的最后一个，如果是，自动播放第一个
            if (currentIndex < playlistSize) {
                currentItem = playlist.get(currentIndex);
            } else {
                currentIndex = 0;
                currentItem = playlist.get(0);
            }
            notifyTrackChanged(currentItem, currentIndex);
            play(currentItem.getUrl());
        }

    }

    /**
     * 播放上一个
     */
    private void playPrevious() {
        position = 0;
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (playlistSize > 0) {
            // Does not wrap. From index 0 the value becomes -1 and is set back to 0, so the first
            // item loads again.
            currentIndex--;
            if (currentIndex >= 0) {
                currentItem = playlist.get(currentIndex);
            } else {
                currentIndex = 0;
                currentItem = playlist.get(0);
            }
            notifyTrackChanged(currentItem, currentIndex);
            play(currentItem.getUrl());
        }
    }

    private void pausePlayback(boolean releaseFocus) {
        if (player == null) {
            return;
        }

        // Pauses triggered by focus loss pass false, which keeps the focus listener registered.
        if (releaseFocus) {
            abandonFocus();
        }
        player.pause();
        paused = true;
        notifyStateChanged(false, false);
    }

    private void startPlayback(boolean acquireFocus) {
        if (player == null) {
            return;
        }

        if (acquireFocus) {
            requestFocus();
        }

        player.start();
        // The seek happens after start and pendingSeek is then cleared, so a later resume does not
        // jump back to that offset.
        paused = false;

        if (pendingSeek > 0) {
            player.seekTo(pendingSeek);
            pendingSeek = 0L;
        }

        notifyStateChanged(true, false);
    }

    private void notifyStateChanged(final boolean playing, final boolean ended) {
        // currentIndex is read when the posted runnable runs, not when it is posted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PlaybackListener listener : listeners) {
                    listener.onPlaybackStateChanged(playing, ended, currentIndex);
                }
            }
        });
    }

    private void stopPlayback() {
        if (player == null) {
            return;
        }

        // The playlist and currentIndex are kept; only position is zeroed.
        player.stop();
        paused = true;
        position = 0;
        notifyStateChanged(false, true);
    }

    private void release() {
        // Runs on both unbind and destroy. On the second call the player block is skipped because
        // player is already null.
        abandonFocus();//释放焦点
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        clearListeners();
        stopProgressUpdates();
    }

    private void seekTo(long pos) {
        if (player == null) {
            return;
        }
        // Seeks directly, unlike pendingSeek, which waits for the player to start.
        player.seekTo(pos);
    }


    private void setLooping(boolean loop) {
        if (player == null) {
            return;
        }
        player.setLooping(loop);
    }

    private long getCurrentPosition() {
        if (player == null) {
            return 0L;
        }
        return player.getCurrentPosition();
    }

    private long getDuration() {
        if (player == null) {
            return 0L;
        }
        return player.getDuration();
    }

    //放弃焦点
    private void abandonFocus() {
        if (focusListener != null) {
            // Abandons using the same listener that requestFocus registered.
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    //获取焦点
    private void requestFocus() {
        if (focusListener != null) {
            //第二个参数 AudioManager.STREAM_MUSIC 固定不变
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void setVolume(float newVolume) {
        if (player == null) {
            return;
        }
        // The stored volume changes only while a player exists.
        volume = newVolume;
        applyVolume();
    }


    private boolean hasActivePlayback() {
        return player != null && !paused;
    }

    private boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    private void mute() {
        if (player == null) {
            return;
        }
        // Leaves the volume field untouched, so applyVolume restores the earlier level.
        player.setVolume(0, 0);
    }

    private void applyVolume() {
        if (player == null) {
            return;
        }
        player.setVolume(volume, volume);
    }


    private void startProgressUpdates() {
        if (progressHandler == null) {
            // The handler is recreated after stopProgressUpdates has cleared it.
            progressHandler = new Handler(Looper.getMainLooper());
        }

        // The first report arrives one second after the ticker starts.
        progressHandler.postDelayed(progressTicker, 1000);
    }

    private void stopProgressUpdates() {
        if (progressHandler == null) {
            return;
        }

        progressHandler.removeCallbacks(progressTicker);
        // Setting the handler to null lets a later startProgressUpdates create a fresh handler.
        progressHandler = null;
    }

}
