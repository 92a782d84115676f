// Stand-in for Vitamio's io.vov.vitamio.widget.VideoView (not served): Android's VideoView with Vitamio's listener types.
// As Vitamio does, a prepared stream reports its first buffering (MEDIA_INFO_BUFFERING_START, then _END once
// buffered) to the info listener; the caller starts playback on _END.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {
    private MediaPlayer.OnPreparedListener onPrepared;
    private MediaPlayer.OnBufferingUpdateListener onBuffering;
    private MediaPlayer.OnInfoListener onInfo;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnPreparedListener(mp -> {
            MediaPlayer p = wrap(mp);
            mp.setOnBufferingUpdateListener((m, percent) -> {
                if (onBuffering != null) onBuffering.onBufferingUpdate(p, percent);
            });
            if (onPrepared != null) onPrepared.onPrepared(p);
            // Both events are sent together right after prepare, with nothing buffered, and never
            // again; Vitamio reports them each time its buffer runs dry and refills. Android's own
            // buffering info events still reach the listener as well.
            if (onInfo != null) {
                onInfo.onInfo(p, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                onInfo.onInfo(p, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }
        });
    }

    private MediaPlayer wrap(android.media.MediaPlayer mp) {
        return new MediaPlayer(mp);
    }

    /** Android's player sizes its own buffer. */
    public void setBufferSize(int bufSize) {
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBuffering = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        super.setOnCompletionListener(mp -> l.onCompletion(wrap(mp)));
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        super.setOnErrorListener((mp, what, extra) -> l.onError(wrap(mp), what, extra));
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfo = l;
        super.setOnInfoListener((mp, what, extra) -> l.onInfo(wrap(mp), what, extra));
    }
}
