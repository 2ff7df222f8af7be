package androidx.core.content;

import android.content.Context;

/** Stand-in for AndroidX ContextCompat: colours from resources. */
public class ContextCompat {
    private ContextCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
