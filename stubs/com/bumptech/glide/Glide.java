package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Glide's entry point: hands out request managers that load video frames. */
public class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        // The context is ignored; Glide ties requests to its lifecycle.
        return new RequestManager();
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }
}
