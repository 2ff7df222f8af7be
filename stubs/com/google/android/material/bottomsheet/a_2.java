package com.google.android.material.bottomsheet;

import android.content.Context;

/** Stand-in for Material's shrunk bottom sheet dialog class: same as BottomSheetDialog. */
public class a_2 extends BottomSheetDialog {
    public a_2(Context context) {
        super(context);
    }
}
