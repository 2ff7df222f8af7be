package com.evbevia.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rc.videoplayer.R;
import com.evbevia.videoplayer.customizeUI.ThemeItem;
import com.evbevia.videoplayer.fragment.BaseListFragment;
import com.evbevia.videoplayer.kxUtil.AppPreferences;
import com.evbevia.videoplayer.video.VideoItem;

import java.util.ArrayList;

/**
 * The base of the list screens: the sort and grid menu for the shown list, the multi-select mode
 * with its own menu, and the hand-over to the player screen or the popup player.
 */
public abstract class HostActivity extends AppCompatActivity {
    /**
     * The list that the menu acts on; null where the screen shows none.
     */
    protected BaseListFragment list;
    /**
     * The title from before multi-select, kept so endMultiSelect can put it back; null outside
     * multi-select.
     */
    private CharSequence title;

    /**
     * Makes the toolbar the action bar, in the chosen theme's colour.
     */
    protected void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The saved theme id is used as an index into getThemes, so it must be one of their ids.
        toolbar.setBackgroundColor(getColor(ThemeItem.getThemes().get(AppPreferences.getInstance(this).getThemeId()).getColorRes()));
        setSupportActionBar(toolbar);
    }

    /**
     * Lays the list out again for the orientation and the grid preference.
     */
    protected void changeLayout() {
        this.list.changeLayout(getResources().getConfiguration().orientation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Screens without a list show no menu.
        if (this.list == null) {
            return false;
        }
        getMenuInflater().inflate(AppState.getInstance().multiSelectMode ? R.menu.menu_selection : R.menu.menu_sort, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_sort_name) {
            this.list.sortByName();
        } else if (id == R.id.action_sort_size) {
            this.list.sortDescending();
        } else if (id == R.id.action_sort_reverse) {
            this.list.reverseSort();
        } else if (id == R.id.action_grid) {
            AppPreferences preferences = AppPreferences.getInstance(this);
            // Flips the saved grid choice, then lays the list out again at once.
            preferences.setGridView(!preferences.isGridView());
            changeLayout();
        } else if (id == R.id.action_delete_selected) {
            this.list.clearSelection();
        } else if (id == R.id.action_share_selected) {
            this.list.shareSelected();
        } else if (id == R.id.action_play_selected) {
            this.list.playSelected();
        } else if (id == R.id.action_deselect_all) {
            this.list.deselectAll();
            endMultiSelect();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation decides the grid, so the list lays out again.
        changeLayout();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-select; only outside it does the screen close.
        if (AppState.getInstance().multiSelectMode) {
            this.list.deselectAll();
            endMultiSelect();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the number selected in the title; with none selected, multi-select ends.
     */
    public void onSelectionChanged() {
        int count = this.list.getSelectedCount();
        if (count == 0) {
            endMultiSelect();
            return;
        }
        // Kept only on the first change, so later counts never overwrite the saved title.
        if (this.title == null) {
            this.title = getTitle();
        }
        setTitle(getString(R.string.selected, count));
        // Rebuilds the menu so that the selection menu replaces the sort menu.
        invalidateOptionsMenu();
    }

    public void onVideosChanged(ArrayList<VideoItem> videos) {
        this.list.setVideos(videos);
    }

    /**
     * Plays AppState's current video from its start, in its queue, and opens the player screen.
     */
    public void openPlayer(Activity activity, boolean play) {
        // The service's flag means paused, hence !play.
        AppState.getInstance().player.playVideo(0, !play);
        activity.startActivity(new Intent(activity, PlayVideoActivity.class));
    }

    /**
     * Plays the current video in the floating player, after asking for the overlay permission
     * when it is missing.
     */
    public void playInPopup(Activity activity, boolean play) {
        if (!Settings.canDrawOverlays(activity)) {
            // Nothing plays now; it takes another call once the permission is granted.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
            return;
        }
        AppState state = AppState.getInstance();
        // Loads at the saved seekPosition, paused; open then starts it when play is true.
        state.player.playVideo(state.seekPosition, false);
        // playbackState is the same service as player.
        state.floatingPlayer.open(state.playbackState, play);
    }

    private void endMultiSelect() {
        AppState.getInstance().multiSelectMode = false;
        if (this.title != null) {
            setTitle(this.title);
            this.title = null;
        }
        invalidateOptionsMenu();
    }
}
