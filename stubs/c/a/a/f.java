package c.a.a;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for material-dialogs' MaterialDialog: a framework AlertDialog built by f.d_2. */
public class f {
    private final AlertDialog dialog;

    f(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Called with the dialog when one of its buttons is pressed. */
    public interface m_2 {
        void a(f dialog, b which);
    }

    /** The dialog builder; j() builds and shows the dialog. */
    public static class d_2 {
        private final AlertDialog.Builder builder;
        private m_2 onPositive;
        private m_2 onNegative;
        private f shown;

        public d_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public d_2 k(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public d_2 c(CharSequence content) {
            builder.setMessage(content);
            return this;
        }

        public d_2 i(CharSequence positiveText) {
            builder.setPositiveButton(positiveText, (d, which) -> {
                if (onPositive != null) {
                    onPositive.a(shown, b.POSITIVE);
                }
            });
            return this;
        }

        public d_2 f(CharSequence negativeText) {
            builder.setNegativeButton(negativeText, (d, which) -> {
                if (onNegative != null) {
                    onNegative.a(shown, b.NEGATIVE);
                }
            });
            return this;
        }

        public d_2 h(m_2 callback) {
            onPositive = callback;
            return this;
        }

        public d_2 g(m_2 callback) {
            onNegative = callback;
            return this;
        }

        public f j() {
            shown = new f(builder.create());
            shown.dialog.show();
            return shown;
        }
    }
}
