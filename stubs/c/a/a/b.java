package c.a.a;

/** Stand-in for material-dialogs' DialogAction: the button that was pressed. */
public enum b {
    POSITIVE, NEGATIVE
}
