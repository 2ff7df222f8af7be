/*
 * Stores each setting under its own key in one private SharedPreferences file and returns a
 * default while a key is unset. getInstance builds a new object on each call, but every object
 * opens the same named file, so a value written through one can be read through any other. The
 * static ad-counter helpers work the same way.
 */
package com.evbevia.videoplayer.kxUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

/**
 * The app's settings, all in one SharedPreferences file; every instance reads and writes the same
 * values.
 */
public class AppPreferences {
    /**
     * Plays between two interstitials: the play counter wraps back to 0 after this value.
     */
    public static int adInterval = 4;
    private static final String FILE = "video_player_prefs";
    private static final String KEY_THEME = "theme_id";
    private static final String KEY_ORIENTATION = "orientation";
    private static final String KEY_BACKGROUND_AUDIO = "background_audio";
    private static final String KEY_AUDIO_MODE = "audio_mode";
    private static final String KEY_GRID = "grid_view";
    private static final String KEY_AD_COUNTER = "ad_counter";
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // Android keeps one loaded SharedPreferences per file name, so each new object shares the
        // same values.
        return new AppPreferences(context);
    }

    public static int getAdCounter(Context context) {
        return getInstance(context).preferences.getInt(KEY_AD_COUNTER, 0);
    }

    public static void setAdCounter(Context context, int count) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new count.
        getInstance(context).preferences.edit().putInt(KEY_AD_COUNTER, count).apply();
    }

    public int getThemeId() {
        // The default 0 is the first theme, because a theme's id is its place in
        // ThemeItem.getThemes.
        return this.preferences.getInt(KEY_THEME, 0);
    }

    public void setThemeId(int themeId) {
        this.preferences.edit().putInt(KEY_THEME, themeId).apply();
    }

    /**
     * The player screen's requested orientation; full sensor until one is saved.
     */
    public int getOrientation() {
        return this.preferences.getInt(KEY_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    public void setOrientation(int orientation) {
        this.preferences.edit().putInt(KEY_ORIENTATION, orientation).apply();
    }

    public boolean isBackgroundAudio() {
        return this.preferences.getBoolean(KEY_BACKGROUND_AUDIO, false);
    }

    public void setBackgroundAudio(boolean backgroundAudio) {
        this.preferences.edit().putBoolean(KEY_BACKGROUND_AUDIO, backgroundAudio).apply();
    }

    public void setAudioMode(boolean audioMode) {
        this.preferences.edit().putBoolean(KEY_AUDIO_MODE, audioMode).apply();
    }

    public void setPlayAsAudio(boolean playAsAudio) {
        // Another name for setAudioMode; both write the same key.
        setAudioMode(playAsAudio);
    }

    public boolean isGridView() {
        return this.preferences.getBoolean(KEY_GRID, false);
    }

    public void setGridView(boolean gridView) {
        this.preferences.edit().putBoolean(KEY_GRID, gridView).apply();
    }
}
