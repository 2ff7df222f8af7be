package com.google.android.exoplayer2.ui;

/** Stand-in for ExoPlayer's TimeBar and its scrub listener. */
public interface TimeBar {
    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
