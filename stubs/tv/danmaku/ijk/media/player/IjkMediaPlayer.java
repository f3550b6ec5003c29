// Stand-in for ijkplayer (not served, native decoder): a player that decodes and sounds nothing but
// goes through the player's states on the main thread as a real one would: prepareAsync reports
// prepared (or an error when there is no source), the position advances with the clock while
// playing, and at the end of the source's length (read with MediaMetadataRetriever; unknown
// lengths are 0 and never end) it loops or reports completion. Nothing is downloaded, so no
// buffering progress is reported.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;

public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            onEndReached();
        }
    };
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private long duration;
    /** The position when playback last started or was moved. */
    private long position;
    private long startedAt;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        dataSource = uri.toString();
    }

    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(dataSource)) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    }
                    return;
                }
                duration = readDuration(dataSource);
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    private static long readDuration(String source) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                retriever.setDataSource(source, new HashMap<String, String>());
            } else {
                retriever.setDataSource(source);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing was opened
            }
        }
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void reset() {
        stop();
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        duration = 0;
        position = 0;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    public void seekTo(long msec) {
        position = duration > 0 ? Math.min(msec, duration) : msec;
        startedAt = SystemClock.uptimeMillis();
        if (playing) {
            handler.removeCallbacks(completion);
            scheduleCompletion();
        }
    }

    private void scheduleCompletion() {
        if (duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - position));
        }
    }

    private void onEndReached() {
        playing = false;
        position = duration;
        if (looping) {
            position = 0;
            start();
        } else if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    public long getCurrentPosition() {
        long current = playing ? position + SystemClock.uptimeMillis() - startedAt : position;
        return duration > 0 ? Math.min(current, duration) : current;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    /** Nothing is sounded, so the volume has nothing to act on. */
    public void setVolume(float leftVolume, float rightVolume) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Nothing is downloaded, so there is no buffering progress to report. */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }
}
