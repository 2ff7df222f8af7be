package com.evbevia.videoplayer.customizeUI;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager that reports no predictive animations and swallows index errors raised while
 * laying out children.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int i) {
        super(context, i);
    }

    @Override
    public boolean L1() {
        return false;
    }

    @Override
    public void X0(RecyclerView.v recycler, RecyclerView.a0 state) {
        try {
            super.X0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
