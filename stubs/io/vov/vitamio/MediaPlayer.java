// Stand-in for Vitamio's io.vov.vitamio.MediaPlayer (not served): wraps android.media.MediaPlayer for the listeners VideoView reports.
package io.vov.vitamio;

import android.media.PlaybackParams;
import android.os.Build;

public class MediaPlayer {
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    /** Vitamio only; Android's player never reports it. */
    public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

    private final android.media.MediaPlayer player;

    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    /**
     * Below API 23, or when the player's state refuses it, the speed stays unchanged here;
     * Vitamio's own player changes speed on any Android version.
     */
    public void setPlaybackSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                PlaybackParams params = player.getPlaybackParams();
                player.setPlaybackParams(params.setSpeed(speed));
            } catch (RuntimeException ignored) { // not in a state that allows it
            }
        }
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }
}
