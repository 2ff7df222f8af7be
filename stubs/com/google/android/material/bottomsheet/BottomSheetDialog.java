package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/** Stand-in for Material's BottomSheetDialog: a Dialog whose window sits at the bottom, full width. */
public class BottomSheetDialog extends Dialog {
    public BottomSheetDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        TypedArray attrs = getContext().obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        window.setBackgroundDrawable(new ColorDrawable(attrs.getColor(0, Color.WHITE)));
        attrs.recycle();
        // No dragging or swipe to dismiss here, unlike Material's sheet.
        window.setGravity(Gravity.BOTTOM);
    }

    /** The width is set here because installing the content resets the window to wrap its content. */
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
