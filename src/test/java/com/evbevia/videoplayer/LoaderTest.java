/*
 * Each test serves the default videos, then breaks one piece before launching: either the
 * MediaStore provider is replaced by one that throws, or one video's file and folder are deleted.
 * The checks then read the shown titles, AppState's videoList or the folder rows.
 */
package com.evbevia.videoplayer;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.rc.videoplayer.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * What the lists rest on: a failed MediaStore query, and a video whose folder is gone from disk.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void aFailedQueryLeavesTheListsEmpty() throws Exception {
        TestVideos.serve(this.storage.getRoot(), TestVideos.DEFAULT);
        // The provider answers the MediaStore authority and throws IllegalStateException, a
        // RuntimeException, so VideoLoader's catch reports it through onError.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new TestVideos.MediaProvider(null) {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                throw new IllegalStateException("no storage");
            }
        });
        Activity activity = TestVideos.launch();
        assertTrue(TestVideos.titles(activity.getWindow().getDecorView()).isEmpty());
        assertTrue(AppState.getInstance().videoList.isEmpty());
    }

    @Test
    public void aFolderMissingOnDiskIsShownAsUnknown() throws Exception {
        List<File> files = TestVideos.serve(this.storage.getRoot(), TestVideos.DEFAULT);
        files.get(2).delete();
        // File.delete removes a directory only when it is empty, so the video is deleted before
        // its folder.
        files.get(2).getParentFile().delete();
        Activity activity = TestVideos.launch();
        activity.findViewById(R.id.tab_folders).performClick();
        TestVideos.idle();
        View screen = activity.getWindow().getDecorView();
        // The orphaned video still counts, as one video, under the Unknow Folder row, while Movies
        // keeps its two.
        assertTrue(TestVideos.texts(TestVideos.row(screen, "Unknow Folder")).contains("1 video"));
        assertTrue(TestVideos.texts(TestVideos.row(screen, "Movies")).contains("2 video"));
    }
}
