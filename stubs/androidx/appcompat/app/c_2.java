package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

/** Stand-in for AppCompat's FragmentActivity layer: a framework Activity with its fragment manager. */
public class c_2 extends Activity {
    public FragmentManager w() {
        return getFragmentManager();
    }
}
