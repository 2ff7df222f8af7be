package androidx.fragment.app;

import android.app.FragmentManager;

/** Stand-in for AndroidX DialogFragment: the framework DialogFragment. */
public class DialogFragment extends android.app.DialogFragment {
    public void r1(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
