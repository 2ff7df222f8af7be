/*
 * Tests the options sheet and multi-select in a folder screen holding three clips. setUp serves
 * the clips, switches the launcher to its folders tab, taps the Clips folder and builds the folder
 * screen from the started intent. option and answer drain the main looper after their clicks, and
 * shared reads the send intent the screen started. The rows get ids 1 to 3 in served order, which
 * the share checks rely on.
 */
package com.evbevia.videoplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.rc.videoplayer.R;
import com.evbevia.videoplayer.video.VideoItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 13 and 14, in a folder of three videos: the video options sheet and multi-select.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoOptionsTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * files keeps the served order: index 0 is One, 1 is Two, 2 is Three.
     */
    private List<File> files;
    private Activity folder;

    @Before
    public void setUp() throws Exception {
        this.files = TestVideos.serve(this.storage.getRoot(), new Object[][]{
                {"Clips/One.mp4", 10_000L, 100L}, {"Clips/Two.mp4", 20_000L, 200L}, {"Clips/Three.mp4", 30_000L, 300L}});
        Activity launcher = TestVideos.launch();
        launcher.findViewById(R.id.tab_folders).performClick();
        // Idling lets the folders list load before its row is looked up.
        TestVideos.idle();
        TestVideos.row(launcher.getWindow().getDecorView(), "Clips").performClick();
        // The tap only records the started intent; the folder screen is built from it.
        this.folder = Robolectric.buildActivity(FolderDetailActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        TestVideos.idle();
    }

    /**
     * Rows are looked up afresh on each call, so a list rebuilt after a change is still read
     * correctly.
     */
    private View row(String title) {
        return TestVideos.row(this.folder.getWindow().getDecorView(), title);
    }

    private List<String> titles() {
        return TestVideos.titles(this.folder.getWindow().getDecorView());
    }

    private void option(String title, int option) {
        row(title).findViewById(R.id.imageViewOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        TestVideos.idle();
    }

    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        TestVideos.idle();
    }

    private Intent shared() {
        // The started intent carries the actual send intent in EXTRA_INTENT, as a chooser does;
        // taking the next started activity consumes it.
        return shadowOf(this.folder).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sheetPlaysAsAudioSharesAndShowsInfoForTheRowsVideo() {
        option("Two", R.id.option_play_audio);
        assertEquals("Two", AppState.getInstance().getCurrentVideo().getTitle());
        assertTrue(AppState.getInstance().getPlayer().isPlaying());
        // Playing as audio stays on this screen: no activity is started.
        assertNull(shadowOf(this.folder).getNextStartedActivity());

        option("Three", R.id.option_share);
        Intent share = shared();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Three is the third served row, so its id, the URI's last segment, is 3.
        assertEquals("content://media/external/video/media/3", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        option("One", R.id.option_info);
        List<String> info = TestVideos.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        // 0:10 is One's 10,000 ms and 100 B its row size; mp4 is its file's extension.
        assertTrue(info.toString(), info.containsAll(Arrays.asList("One", this.files.get(0).getPath(), "mp4", "0:10", "100 B")));
    }

    @Test
    public void renameKeepsTheExtensionAndAnEmptyNameRenamesNothing() {
        option("Two", R.id.option_rename);
        EditText name = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The field starts with the name without .mp4, and the rename keeps that extension: Second
        // becomes Second.mp4 in the same folder.
        assertEquals("Two", name.getText().toString());
        name.setText("Second");
        answer(DialogInterface.BUTTON_POSITIVE);
        File renamed = new File(this.files.get(1).getParentFile(), "Second.mp4");
        assertTrue(renamed.exists());
        assertFalse(this.files.get(1).exists());
        assertEquals(Arrays.asList("One", "Second", "Three"), titles());

        option("Second", R.id.option_rename);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(renamed.exists());
        assertEquals(Arrays.asList("One", "Second", "Three"), titles());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndTheRow() {
        option("One", R.id.option_delete);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete One ?", shadowOf(question).getMessage().toString());
        // Cancelling keeps the file and all three rows.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(this.files.get(0).exists());
        assertEquals(3, titles().size());

        option("One", R.id.option_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(this.files.get(0).exists());
        assertEquals(Arrays.asList("Two", "Three"), titles());
        // The deletion also reaches AppState: its folder now lists two videos, and videosChanged
        // is set.
        assertEquals(2, AppState.getInstance().currentFolder.getVideos().size());
        assertTrue(AppState.getInstance().videosChanged);
    }

    private void longPress(String title) {
        // A long press that the finger then lifts: Android follows it with a click.
        row(title).performLongClick();
        row(title).performClick();
    }

    /**
     * Each stream's last path segment is its media id, so a URI ending in media/1 gives 1.
     */
    private List<String> uris(Intent intent) {
        List<String> uris = new ArrayList<>();
        for (Uri uri : intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            uris.add(uri.getLastPathSegment());
        }
        return uris;
    }

    @Test
    public void multiSelectCountsTheSelectionAndActsOnExactlyIt() {
        // The long press starts multi-select with One already selected, as the screen title shows.
        longPress("One");
        assertTrue(AppState.getInstance().multiSelectMode);
        assertEquals("1 selected", this.folder.getTitle().toString());
        // In multi-select a tap selects the row instead of playing it.
        row("Three").performClick();
        assertEquals("2 selected", this.folder.getTitle().toString());
        // Tapping Two twice selects and then deselects it, so the count stays 2.
        row("Two").performClick();
        row("Two").performClick();
        assertEquals("2 selected", this.folder.getTitle().toString());

        shadowOf(this.folder).clickMenuItem(R.id.action_share_selected);
        Intent share = shared();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Ids 1 and 3 are One and Three in list order; the selection outlasts the share and is
        // used again by play and delete below.
        assertEquals(Arrays.asList("1", "3"), uris(share));

        shadowOf(this.folder).clickMenuItem(R.id.action_play_selected);
        assertEquals(PlayVideoActivity.class.getName(),
                shadowOf(this.folder).getNextStartedActivity().getComponent().getClassName());
        assertEquals("One", AppState.getInstance().getCurrentVideo().getTitle());
        List<String> queue = new ArrayList<>();
        for (VideoItem video : AppState.getInstance().playingList) {
            queue.add(video.getTitle());
        }
        // Play queues just the selection, in list order, and starts with its first video.
        assertEquals(Arrays.asList("One", "Three"), queue);

        shadowOf(this.folder).clickMenuItem(R.id.action_delete_selected);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only the selected files, One and Three, are gone; Two stays.
        assertFalse(this.files.get(0).exists());
        assertTrue(this.files.get(1).exists());
        assertFalse(this.files.get(2).exists());
        assertEquals(Collections.singletonList("Two"), titles());
    }

    @Test
    public void deselectAllAndBackEndMultiSelect() {
        longPress("Two");
        // Deselecting all ends the mode, and the title goes back to the folder name.
        shadowOf(this.folder).clickMenuItem(R.id.action_deselect_all);
        assertFalse(AppState.getInstance().multiSelectMode);
        assertEquals("Clips", this.folder.getTitle().toString());

        longPress("Three");
        // Back first ends multi-select without closing the screen; a tap afterwards opens the
        // player again.
        this.folder.onBackPressed();
        assertFalse(AppState.getInstance().multiSelectMode);
        assertFalse(this.folder.isFinishing());
        row("One").performClick();
        assertEquals(PlayVideoActivity.class.getName(),
                shadowOf(this.folder).getNextStartedActivity().getComponent().getClassName());
    }
}
