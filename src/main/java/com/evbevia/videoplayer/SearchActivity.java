/*
 * Filters the shared videoList each time the text changes, by a case-insensitive substring match
 * on the title, and hands the matches to a video adapter. The list field stays null here, so
 * HostActivity's onCreateOptionsMenu returns false and this screen shows no sort or selection
 * menu.
 */
package com.evbevia.videoplayer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rc.videoplayer.R;
import com.evbevia.videoplayer.adapter.VideoListAdapter;
import com.evbevia.videoplayer.customizeUI.WrapContentLinearLayoutManager;
import com.evbevia.videoplayer.video.VideoItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows the loaded videos whose title holds the typed text, in any case.
 */
public class SearchActivity extends HostActivity {
    private VideoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, 1, false));
        this.adapter = new VideoListAdapter(this);
        recyclerView.setAdapter(this.adapter);
        ((EditText) findViewById(R.id.search_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and rescans the whole list from the start.
                search(s.toString());
            }
        });
        // Every title contains the empty string, so the first search shows all videos that have a
        // title.
        search("");
    }

    private void search(String text) {
        // Locale.ROOT lowercases the same way on every device, so matches do not depend on the
        // user's language setting.
        String query = text.toLowerCase(Locale.ROOT);
        ArrayList<VideoItem> found = new ArrayList<>();
        for (VideoItem video : AppState.getInstance().videoList) {
            // A video without a title never matches, even for an empty query.
            if (video.getTitle() != null && video.getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                found.add(video);
            }
        }
        this.adapter.setVideos(found);
    }
}
