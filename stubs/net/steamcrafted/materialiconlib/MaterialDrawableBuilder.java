package net.steamcrafted.materialiconlib;

/** Stand-in for MaterialIconLib's MaterialDrawableBuilder: only the icon names the app uses. */
public final class MaterialDrawableBuilder {
    public enum IconValue {
        SHUFFLE, REPEAT_OFF, REPEAT_ONCE, REPEAT, PHONE_ROTATE_LANDSCAPE, PHONE_ROTATE_PORTRAIT, SCREEN_ROTATION
    }

    private MaterialDrawableBuilder() {
    }
}
