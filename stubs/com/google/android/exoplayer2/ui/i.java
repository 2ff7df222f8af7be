package com.google.android.exoplayer2.ui;

/** Stand-in for ExoPlayer's TimeBar (shrunk name i) and its scrub listener (a_2). */
public interface i {
    interface a_2 {
        void i(i timeBar, long position);

        void b(i timeBar, long position);

        void j(i timeBar, long position, boolean canceled);
    }
}
