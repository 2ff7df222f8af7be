package com.afollestad.materialdialogs;

/** Stand-in for material-dialogs' DialogAction: the button that was pressed. */
public enum DialogAction {
    /**
     * Unlike material-dialogs, this stub has no NEUTRAL action.
     */
    POSITIVE, NEGATIVE
}
