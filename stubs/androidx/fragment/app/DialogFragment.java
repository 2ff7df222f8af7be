package androidx.fragment.app;

/** Stand-in for AndroidX DialogFragment: the framework DialogFragment. */
public class DialogFragment extends android.app.DialogFragment {
}
