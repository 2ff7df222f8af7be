package com.evbevia.videoplayer.customizeUI;

import com.rc.videoplayer.R;

import java.util.ArrayList;

/**
 * A colour theme the user can pick; its id is what the preferences keep.
 */
public class ThemeItem {
    /**
     * The order fixes each theme's id; reordering or removing entries changes which colour saved
     * ids pick.
     */
    private static final int[] COLORS = {R.color.theme_blue, R.color.theme_red, R.color.theme_green,
            R.color.theme_purple, R.color.theme_orange};
    private final int id;
    private final int colorRes;

    public ThemeItem(int id, int colorRes) {
        this.id = id;
        this.colorRes = colorRes;
    }

    /**
     * Every theme, its id being its place in the list.
     */
    public static ArrayList<ThemeItem> getThemes() {
        // A new list on each call, so a caller changing it affects no one else.
        ArrayList<ThemeItem> themes = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            themes.add(new ThemeItem(i, COLORS[i]));
        }
        return themes;
    }

    public int getId() {
        return this.id;
    }

    public int getColorRes() {
        return this.colorRes;
    }
}
