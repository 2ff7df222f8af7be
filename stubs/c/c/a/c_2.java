package c.c.a;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Glide's entry point: hands out request managers that load video frames. */
public class c_2 {
    private c_2() {
    }

    public static RequestManager t(Context context) {
        return new RequestManager();
    }

    public static RequestManager u(Activity activity) {
        return new RequestManager();
    }
}
