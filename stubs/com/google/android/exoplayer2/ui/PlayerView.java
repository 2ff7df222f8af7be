package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;

/** Stand-in for ExoPlayer's PlayerView: a dark "picture" inside an AspectRatioFrameLayout on black. */
public class PlayerView extends FrameLayout {
    private final AspectRatioFrameLayout contentFrame;
    private ExoPlayer player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        contentFrame = new AspectRatioFrameLayout(context);
        View picture = new View(context);
        picture.setBackgroundColor(0xFF202020);
        contentFrame.addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * The player is only kept: no video is drawn and, unlike ExoPlayer's PlayerView, no built-in
     * controller is created or shown on touch.
     */
    public void setPlayer(ExoPlayer player) {
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }
}
