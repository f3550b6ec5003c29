// Stand-in for ijkplayer (not served, native decoder): the player's callbacks.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    /** what of onError when the source cannot be opened. */
    int MEDIA_ERROR_UNKNOWN = 1;

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }
}
