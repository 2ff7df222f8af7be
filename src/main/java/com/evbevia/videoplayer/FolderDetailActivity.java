/*
 * Sets up a screen listing one folder's videos; its title is the name of the folder picked into
 * AppState before this screen starts, and the fragment added here is the list HostActivity's menu
 * acts on.
 */
package com.evbevia.videoplayer;

import android.os.Bundle;

import com.rc.videoplayer.R;
import com.evbevia.videoplayer.fragment.VideoListFragment;

/**
 * The videos of AppState's current folder, under the folder's name.
 */
public class FolderDetailActivity extends HostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_detail);
        setupToolbar();
        setTitle(AppState.getInstance().currentFolder.getName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.list = new VideoListFragment();
        getFragmentManager().beginTransaction().add(R.id.container, this.list).commit();
    }
}
