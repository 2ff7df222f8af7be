package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Stand-in for ExoPlayer 2's player: no decoding; keeps the play state, and the position runs on the clock. */
public class ExoPlayer {
    public static final int REPEAT_MODE_OFF = 0;
    public static final int REPEAT_MODE_ONE = 1;
    public static final int REPEAT_MODE_ALL = 2;
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endCheck = this::checkEnd;
    private boolean shuffle;
    private int repeatMode = REPEAT_MODE_OFF;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs;
    private long baseMs;
    private long baseUptime;
    private Runnable endListener;

    public boolean getShuffleModeEnabled() {
        return shuffle;
    }

    public void setShuffleModeEnabled(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Current position in ms. */
    public long getCurrentPosition() {
        if (!isPlaying()) {
            return baseMs;
        }
        return Math.min(durationMs, baseMs + SystemClock.uptimeMillis() - baseUptime);
    }

    /** Seeks to the position, clamped to the media; seeking at the end makes the player ready again. */
    public void seekTo(long positionMs) {
        setBase(Math.max(0, Math.min(durationMs, positionMs)));
        if (state == STATE_ENDED) {
            // The library passes through buffering first; this stub has no buffering state and
            // goes straight to ready.
            state = STATE_READY;
        }
        schedule();
    }

    public long getDuration() {
        return durationMs;
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    /** Loads the media (nothing is decoded, so only its duration counts): ready at position 0, play-when-ready unchanged. */
    public void setMedia(String path, long durationMs) {
        this.durationMs = durationMs;
        this.state = STATE_READY;
        seekTo(0);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        setBase(getCurrentPosition());
        this.playWhenReady = playWhenReady;
        schedule();
    }

    /** The listener runs on the main thread when playing reaches the end (state ENDED). */
    public void setEndListener(Runnable endListener) {
        this.endListener = endListener;
    }

    private void setBase(long positionMs) {
        baseMs = positionMs;
        baseUptime = SystemClock.uptimeMillis();
    }

    private void schedule() {
        handler.removeCallbacks(endCheck);
        if (isPlaying()) {
            handler.postDelayed(endCheck, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void checkEnd() {
        if (getCurrentPosition() < durationMs) {
            schedule();
            return;
        }
        setBase(durationMs);
        // Repeat mode is ignored: unlike ExoPlayer, REPEAT_MODE_ONE or ALL still ends here instead
        // of looping.
        state = STATE_ENDED;
        if (endListener != null) {
            endListener.run();
        }
    }
}
