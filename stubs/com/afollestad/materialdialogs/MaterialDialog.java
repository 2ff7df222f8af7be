/*
 * Backed by a framework AlertDialog, so it uses the platform's alert styling and offers only a
 * title, a message and two buttons, where the library's builder has many more options.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for material-dialogs' MaterialDialog: a framework AlertDialog built by MaterialDialog.Builder. */
public class MaterialDialog {
    private final AlertDialog dialog;

    MaterialDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Called with the dialog when one of its buttons is pressed. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /** The dialog builder; show() builds and shows the dialog. */
    public static class Builder {
        private final AlertDialog.Builder builder;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private MaterialDialog shown;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder title(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder content(CharSequence content) {
            builder.setMessage(content);
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            builder.setPositiveButton(positiveText, (d, which) -> {
                if (onPositive != null) {
                    onPositive.onClick(shown, DialogAction.POSITIVE);
                }
            });
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            builder.setNegativeButton(negativeText, (d, which) -> {
                if (onNegative != null) {
                    onNegative.onClick(shown, DialogAction.NEGATIVE);
                }
            });
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialDialog show() {
            shown = new MaterialDialog(builder.create());
            shown.dialog.show();
            return shown;
        }
    }
}
