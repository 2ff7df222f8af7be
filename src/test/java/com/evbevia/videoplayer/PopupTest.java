/*
 * Robolectric tests of the floating popup player, which needs the overlay permission. Each test
 * serves the three default videos and starts the launcher. popup() then looks for the floating
 * window among the root views the window manager holds. One test starts from the player screen and
 * the other from a row's options sheet, each checking what happens with the permission refused and
 * then granted.
 */
package com.evbevia.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.rc.videoplayer.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 15: the floating popup player behind the overlay permission.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        // serve also clears the AppState singleton, so playback and mode flags from an earlier
        // test do not carry over.
        TestVideos.serve(this.storage.getRoot(), TestVideos.DEFAULT);
        this.launcher = TestVideos.launch();
    }

    /** The floating window that the window manager shows, or null. */
    private View popup() {
        WindowManager manager = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        // getViews lists the root views added through the window manager; the popup is told apart
        // by the player view inside it, not by its root.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            if (view.findViewById(R.id.popup_player_view) != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void playerScreenAsksOnceForThePermissionThenHandsOverToThePopup() {
        ShadowSettings.setCanDrawOverlays(false);
        TestVideos.row(this.launcher.getWindow().getDecorView(), "Bravo").performClick();
        // The tap only records the started intent; the player screen is built here from that
        // intent.
        PlayVideoActivity screen = Robolectric.buildActivity(PlayVideoActivity.class,
                shadowOf(this.launcher).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.btn_popup).performClick();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        // The permission request is answered with the recorded intent; getNextStartedActivity
        // consumed it, so the null below means the cancel started nothing new.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(popup());

        // Seeking to 40 s first lets the check below tell a hand-over that keeps the position from
        // one that restarts the video.
        AppState.getInstance().getPlayer().seekTo(40_000);
        ShadowSettings.setCanDrawOverlays(true);
        // With the setting now allowed, an OK result hands playback to the popup; the position
        // check uses >= because play moves on.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        View popup = popup();
        assertTrue(AppState.getInstance().isPopupMode());
        assertTrue(screen.isFinishing());
        assertTrue(AppState.getInstance().getPlayer().isPlaying());
        assertTrue(AppState.getInstance().getPlayer().getCurrentPosition() >= 40_000);

        // The buttons are found in the popup window itself, which lies outside the screen's view
        // tree.
        popup.findViewById(R.id.popup_play_pause).performClick();
        assertFalse(AppState.getInstance().getPlayer().isPlaying());
        popup.findViewById(R.id.popup_close).performClick();
        assertNull(popup());
        assertFalse(AppState.getInstance().isPopupMode());
    }

    @Test
    public void listsPlayInThePopupAndTapsThenPlayThere() {
        ShadowSettings.setCanDrawOverlays(false);
        View screen = this.launcher.getWindow().getDecorView();
        TestVideos.row(screen, "alpha").findViewById(R.id.imageViewOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_play_popup).performClick();
        // The sheet asks from the launcher itself, so the intent is read from the launcher's
        // started activities.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(this.launcher).getNextStartedActivity().getAction());
        assertNull(popup());

        ShadowSettings.setCanDrawOverlays(true);
        TestVideos.row(screen, "alpha").findViewById(R.id.imageViewOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_play_popup).performClick();
        assertTrue(popup() != null);
        assertEquals("alpha", AppState.getInstance().getCurrentVideo().getTitle());
        assertTrue(AppState.getInstance().getPlayer().isPlaying());

        // A plain tap while the popup shows plays the video there; the null after it shows no
        // player screen started, the permission intent having been consumed above.
        TestVideos.row(screen, "Charlie").performClick();
        assertEquals("Charlie", AppState.getInstance().getCurrentVideo().getTitle());
        assertTrue(AppState.getInstance().getPlayer().isPlaying());
        assertNull(shadowOf(this.launcher).getNextStartedActivity());
    }
}
