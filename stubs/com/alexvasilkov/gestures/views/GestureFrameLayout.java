package com.alexvasilkov.gestures.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for GestureViews' GestureFrameLayout: a plain FrameLayout. */
public class GestureFrameLayout extends FrameLayout {
    public GestureFrameLayout(Context context, AttributeSet attrs) {
        // Touches are not turned into zoom or pan here, unlike GestureViews.
        super(context, attrs);
    }
}
