/*
 * Adds a player window on top of other apps through the WindowManager and removes it on close. A
 * non-null window field is what marks it as showing.
 */
package com.evbevia.videoplayer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.rc.videoplayer.R;

/**
 * A small window over other apps that shows the shared player, with play/pause and close.
 */
public class FloatingPlayer {
    private final Context context;
    private View window;

    FloatingPlayer(Context context) {
        this.context = context;
    }

    /**
     * Shows the window bound to the playback's player, which keeps its position; play starts it
     * if it was paused.
     */
    public void open(PlayerService playback, boolean play) {
        // The window is built only on the first open. Later calls keep the existing window, its
        // player and its buttons, and only apply play.
        if (this.window == null) {
            this.window = LayoutInflater.from(this.context).inflate(R.layout.floating_player, null);
            ((PlayerView) this.window.findViewById(R.id.popup_player_view)).setPlayer(playback.getPlayer());
            this.window.findViewById(R.id.popup_play_pause).setOnClickListener(v -> playback.togglePlayPause());
            this.window.findViewById(R.id.popup_close).setOnClickListener(v -> close());
            // TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission, which playInPopup
            // checks before calling. FLAG_NOT_FOCUSABLE keeps key input with the app below, and
            // the gravity pins the window to the top-left corner.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            this.context.getSystemService(WindowManager.class).addView(this.window, params);
        }
        if (play) {
            playback.getPlayer().setPlayWhenReady(true);
        }
    }

    public boolean isShowing() {
        return this.window != null;
    }

    public void close() {
        if (this.window != null) {
            this.context.getSystemService(WindowManager.class).removeView(this.window);
            // Clearing the field lets isShowing report false and lets the next open build and add
            // a fresh window.
            this.window = null;
        }
    }
}
