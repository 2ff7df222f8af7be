package b.g.h;

import android.content.Context;

/** Stand-in for AndroidX ContextCompat: colours from resources. */
public class a_2 {
    private a_2() {
    }

    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
