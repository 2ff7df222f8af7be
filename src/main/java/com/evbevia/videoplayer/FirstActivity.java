/*
 * Builds the launcher: it asks for the video-read permission and adds the video and folder lists
 * into one container, with only the video list visible. HostActivity's list field points at
 * whichever tab shows, so the sort and selection menu acts on that list. A granted permission, or
 * a change to the videos, restarts the activity so both lists load again. The screen's own menu
 * items are added after HostActivity's, and only outside multi-select.
 */
package com.evbevia.videoplayer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.rc.videoplayer.R;
import com.evbevia.videoplayer.adapter.ThemeListAdapter;
import com.evbevia.videoplayer.customizeUI.ThemeItem;
import com.evbevia.videoplayer.customizeUI.WrapContentLinearLayoutManager;
import com.evbevia.videoplayer.fragment.BaseListFragment;
import com.evbevia.videoplayer.fragment.FolderListFragment;
import com.evbevia.videoplayer.fragment.VideoListFragment;

/**
 * The launcher: all videos and the folders, switched by two tabs, with search and the theme
 * picker in its menu.
 */
public class FirstActivity extends HostActivity {
    private final VideoListFragment videos = new VideoListFragment();
    private final FolderListFragment folders = new FolderListFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        setupToolbar();
        // Creates the shared player on the first launch; later launches keep the existing one.
        AppState.getInstance().start(this);
        // From Android 13 (TIRAMISU), the per-media video permission replaces the general storage
        // permission.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives asynchronously in onRequestPermissionsResult, after the lists
            // below are already set up; the request code 1 is not checked there.
            requestPermissions(new String[]{permission}, 1);
        }
        // Both fragments stay added and are only shown or hidden, so switching tabs keeps each
        // list instead of rebuilding it.
        getFragmentManager().beginTransaction()
                .add(R.id.container, this.videos)
                .add(R.id.container, this.folders)
                .hide(this.folders)
                .commit();
        // This must match the fragment left visible, because the inherited menu acts on list.
        this.list = this.videos;
        findViewById(R.id.tab_videos).setOnClickListener(v -> show(this.videos, this.folders));
        findViewById(R.id.tab_folders).setOnClickListener(v -> show(this.folders, this.videos));
    }

    /**
     * Videos deleted in a folder show here too once this screen comes back.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (AppState.getInstance().videosChanged) {
            AppState.getInstance().videosChanged = false;
            reload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant restarts the screen; a refusal leaves it as it is.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            reload();
        }
    }

    /**
     * Starts this screen anew, so that its lists load again.
     */
    private void reload() {
        // Calling finish and then startActivity with the same intent replaces this instance with a
        // new one whose fragments load anew.
        finish();
        startActivity(getIntent());
    }

    /**
     * The grid belongs to the videos, whichever tab shows.
     */
    @Override
    protected void changeLayout() {
        this.videos.changeLayout(getResources().getConfiguration().orientation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base class inflates the sort or selection menu first; the search and theme items
        // join it only outside multi-select.
        super.onCreateOptionsMenu(menu);
        if (!AppState.getInstance().multiSelectMode) {
            getMenuInflater().inflate(R.menu.menu_first, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_theme) {
            showThemePicker();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void show(BaseListFragment shown, BaseListFragment hidden) {
        // Showing one list and hiding the other go in a single transaction, so the tabs swap in
        // one step.
        getFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        this.list = shown;
    }

    /**
     * The picked theme is kept by the adapter; the toolbar takes its colour when the picker closes.
     */
    private void showThemePicker() {
        RecyclerView themeList = new RecyclerView(this);
        // A vertical list (1 is the vertical orientation), not reversed.
        themeList.setLayoutManager(new WrapContentLinearLayoutManager(this, 1, false));
        ThemeListAdapter adapter = new ThemeListAdapter(this);
        themeList.setAdapter(adapter);
        adapter.setThemes(ThemeItem.getThemes());
        // The toolbar is set up again on any dismissal, whether a theme was picked or not, so it
        // takes whatever theme the preferences hold by then.
        new AlertDialog.Builder(this)
                .setTitle(R.string.theme)
                .setView(themeList)
                .setOnDismissListener(dialog -> setupToolbar())
                .show();
    }
}
