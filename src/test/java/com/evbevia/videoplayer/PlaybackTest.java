/*
 * Robolectric tests of playback driven from the launcher's list: setUp serves the default videos
 * and launches the list, and play taps a title and builds the PlayVideoActivity that the tap
 * starts. Assertions read the player, the current video and the queue from AppState, and time is
 * moved with the main looper's clock through idleFor, except for the controls' auto-hide, which
 * needs a real sleep. The expected lengths are alpha 1:01 and Bravo 125 s, with Charlie short
 * enough to end within 31 s.
 */
package com.evbevia.videoplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.rc.videoplayer.R;
import com.evbevia.videoplayer.kxUtil.AppPreferences;
import com.evbevia.videoplayer.video.VideoItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8 to 12: playing from the lists, the player screen's controls, its queue panel and menu,
 * and how the queue moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private Activity list;
    /**
     * Kept so the lifecycle test can pause, stop, restart and resume the player screen.
     */
    private ActivityController<PlayVideoActivity> controller;
    private PlayVideoActivity screen;

    @Before
    public void setUp() throws Exception {
        TestVideos.serve(this.storage.getRoot(), TestVideos.DEFAULT);
        this.list = TestVideos.launch();
    }

    private ExoPlayer player() {
        return AppState.getInstance().getPlayer();
    }

    private String playing() {
        return AppState.getInstance().getCurrentVideo().getTitle();
    }

    private static List<String> titles(List<VideoItem> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoItem video : videos) {
            titles.add(video.getTitle());
        }
        return titles;
    }

    /** Taps the video in the launcher's list and opens the player screen that the tap starts. */
    private void play(String title) {
        TestVideos.row(this.list.getWindow().getDecorView(), title).performClick();
        Intent next = shadowOf(this.list).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume, so playback is already going when play returns.
        this.controller = Robolectric.buildActivity(PlayVideoActivity.class, next).setup();
        this.screen = this.controller.get();
    }

    private void click(int id) {
        this.screen.findViewById(id).performClick();
    }

    private void idleFor(long ms) {
        // Runs the main-looper tasks falling due within the span and advances that clock by it;
        // the player's position moves with this clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of cutting the wait short.
            throw new AssertionError(e);
        }
    }

    @Test
    public void tapPlaysTheVideoFromTheStartWithItsListAsTheQueue() {
        play("alpha");
        assertEquals("alpha", playing());
        assertTrue(player().isPlaying());
        assertTrue(player().getCurrentPosition() < 500);
        // The queue is the whole list in its shown order, so alpha sits at index 1.
        assertEquals(Arrays.asList("Bravo", "alpha", "Charlie"), titles(AppState.getInstance().playingList));
        assertEquals(1, AppState.getInstance().getCurrentIndex());
        idleFor(1000);
        // Playback starts near 0 and follows the looper clock: after idling 1000 ms the position
        // is at least 1000.
        assertTrue(player().getCurrentPosition() >= 1000);
    }

    @Test
    public void folderSheetPlaysTheFolderWithTheScreenOrAsAudioWithout() {
        this.list.findViewById(R.id.tab_folders).performClick();
        TestVideos.idle();
        View camera = TestVideos.row(this.list.getWindow().getDecorView(), "Camera");
        camera.findViewById(R.id.imageViewOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.option_play).performClick();
        assertEquals("Charlie", playing());
        // The folder's play option queues only that folder and opens the player screen, while the
        // full videoList keeps its three videos.
        assertEquals(Arrays.asList("Charlie"), titles(AppState.getInstance().playingList));
        assertTrue(player().isPlaying());
        assertEquals(PlayVideoActivity.class.getName(),
                shadowOf(this.list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, AppState.getInstance().videoList.size());

        View movies = TestVideos.row(this.list.getWindow().getDecorView(), "Movies");
        movies.findViewById(R.id.imageViewOption).performClick();
        // The audio option queues Movies and plays it without starting a screen, hence the null
        // next activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_play_audio).performClick();
        assertEquals("Bravo", playing());
        assertEquals(Arrays.asList("Bravo", "alpha"), titles(AppState.getInstance().playingList));
        assertTrue(player().isPlaying());
        assertNull(shadowOf(this.list).getNextStartedActivity());
    }

    /** Whether the play/pause button draws the pause bars, which leave its middle empty. */
    private boolean showsPause() {
        // A new ARGB_8888 bitmap is fully transparent, so a 0 at the centre means the icon drew
        // nothing there.
        Bitmap bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        Drawable icon = ((ImageView) this.screen.findViewById(R.id.btnPlayPause)).getDrawable();
        icon.setBounds(0, 0, 90, 90);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(45, 45) == 0;
    }

    /**
     * NATIVE graphics mode lets showsPause read pixels that were really drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playPauseSkipsAndTheRepeatCycleActOnThePlayer() {
        play("alpha");
        assertTrue(showsPause());
        click(R.id.btnPlayPause);
        assertFalse(player().isPlaying());
        // The icon is checked only after a second of looper time, once the paused state has
        // reached the button.
        idleFor(1_000);
        assertFalse(showsPause());
        click(R.id.btnPlayPause);
        assertTrue(player().isPlaying());
        assertTrue(showsPause());

        player().seekTo(15_000);
        click(R.id.btnPlayPause);
        // With playback paused, the 10 s skips step exactly: 15000 to 5000, then to 0 rather than
        // below it, then up to 10000.
        click(R.id.btn_skip_pre_10s);
        assertEquals(5_000, player().getCurrentPosition());
        click(R.id.btn_skip_pre_10s);
        assertEquals(0, player().getCurrentPosition());
        click(R.id.btn_skip_next_10s);
        assertEquals(10_000, player().getCurrentPosition());
        player().seekTo(55_000);
        click(R.id.btn_skip_next_10s);
        // 55000 plus 10 s would pass alpha's 1:01 length, so the forward skip leaves the position
        // at 55000.
        assertEquals(55_000, player().getCurrentPosition());

        // Next from alpha goes to Charlie, and previous returns to alpha.
        click(R.id.btn_skip_next);
        assertEquals("Charlie", playing());
        click(R.id.btn_skip_pre);
        assertEquals("alpha", playing());

        // The repeat button cycles shuffle on, then shuffle off with repeat all, then repeat one,
        // then repeat off.
        click(R.id.btn_repeatMode);
        assertTrue(player().getShuffleModeEnabled());
        click(R.id.btn_repeatMode);
        assertFalse(player().getShuffleModeEnabled());
        assertEquals(ExoPlayer.REPEAT_MODE_ALL, player().getRepeatMode());
        click(R.id.btn_repeatMode);
        assertEquals(ExoPlayer.REPEAT_MODE_ONE, player().getRepeatMode());
        click(R.id.btn_repeatMode);
        assertEquals(ExoPlayer.REPEAT_MODE_OFF, player().getRepeatMode());
    }

    @Test
    public void screenControlsRotateLockResizeSetLevelsAndHide() {
        play("alpha");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, this.screen.getRequestedOrientation());
        click(R.id.btn_btnRotation);
        // Rotation starts at full sensor, each press steps to sensor portrait and then sensor
        // landscape, and the last choice is saved in AppPreferences.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, this.screen.getRequestedOrientation());
        click(R.id.btn_btnRotation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, this.screen.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, AppPreferences.getInstance(this.screen).getOrientation());

        View controls = this.screen.findViewById(R.id.player_control_view);
        View unlock = this.screen.findViewById(R.id.btnEnableAllControl);
        // Lock hides the controls and shows only the unlock button; unlocking brings the controls
        // back and resets the orientation to full sensor.
        click(R.id.btnLock);
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(View.VISIBLE, unlock.getVisibility());
        unlock.performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(View.GONE, unlock.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, this.screen.getRequestedOrientation());

        ViewGroup picture = (ViewGroup) this.screen.findViewById(R.id.player_view);
        View frame = picture.getChildAt(0);
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        picture.measure(exactly, exactly);
        assertEquals(1000, frame.getMeasuredWidth());
        // Measuring the player view at exactly 1000 by 1000 sizes its first child, the picture
        // frame; for alpha's 1280x720 a full width gives a height of 1000 × 720 / 1280 = 562.5,
        // below 1000.
        assertTrue(frame.getMeasuredHeight() < 1000);
        // Three presses reach the mode in which the frame fills the whole 1000 by 1000.
        click(R.id.btnResize);
        click(R.id.btnResize);
        click(R.id.btnResize);
        picture.measure(exactly, exactly);
        assertEquals(1000, frame.getMeasuredHeight());
        assertEquals(1000, frame.getMeasuredWidth());

        click(R.id.btnBrightness);
        assertEquals(View.VISIBLE, this.screen.findViewById(R.id.region_brightness).getVisibility());
        SeekBar brightness = (SeekBar) this.screen.findViewById(R.id.seekBar_brightness);
        shadowOf(brightness).getOnSeekBarChangeListener().onProgressChanged(brightness, 40, true);
        // Progress maps to a fraction of full brightness: 40 gives 0.4.
        assertEquals(0.4f, this.screen.getWindow().getAttributes().screenBrightness, 0.001f);
        shadowOf(brightness).getOnSeekBarChangeListener().onProgressChanged(brightness, 2, true);
        // Progress 2 gives 0.05 rather than 0.02.
        assertEquals(0.05f, this.screen.getWindow().getAttributes().screenBrightness, 0.001f);
        click(R.id.btnVolumes);
        // Opening volume hides the brightness region.
        assertEquals(View.GONE, this.screen.findViewById(R.id.region_brightness).getVisibility());
        SeekBar volume = (SeekBar) this.screen.findViewById(R.id.seekBar_volume);
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 3, true);
        // The volume progress is applied directly as the STREAM_MUSIC index.
        assertEquals(3, this.screen.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));

        // The screen times the controls on the wall clock.
        sleep(3_100);
        // Idling then runs the hide that fell due during the 3.1 s sleep, and both the controls
        // and the toolbar go.
        idleFor(500);
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(View.GONE, this.screen.findViewById(R.id.toolbar).getVisibility());
        click(R.id.layout_all_control_container);
        assertEquals(View.VISIBLE, controls.getVisibility());
        // A tap shows the controls again, and a further second of looper time does not hide them.
        idleFor(1_000);
        assertEquals(View.VISIBLE, controls.getVisibility());
    }

    @Test
    public void timeBarDragSeeksOnStopAndAsksForAPreview() {
        play("Bravo");
        SeekBar bar = (SeekBar) this.screen.findViewById(R.id.previewTimebar);
        idleFor(1_000);
        // The bar's max is Bravo's duration in milliseconds, 125000.
        assertEquals(125_000, bar.getMax());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(60_000);
        drag.onProgressChanged(bar, 60_000, true);
        assertTrue(this.screen.previewRequest != null);
        assertTrue(AppState.getInstance().scrubbing);
        // While dragging, a preview is requested and AppState marks scrubbing, but the player has
        // not yet moved to 60000.
        assertTrue(player().getCurrentPosition() < 60_000);
        drag.onStopTrackingTouch(bar);
        // Releasing the bar seeks to the dragged progress.
        assertEquals(60_000, player().getCurrentPosition());
        idleFor(1_000);
        // The bar follows playback: one more second of looper time moves it from 60000 to 61000.
        assertEquals(61_000, bar.getProgress());
    }

    @Test
    public void backgroundAudioSwitchKeepsPlayingWhenTheScreenStops() {
        play("alpha");
        NotificationManager notifications = this.screen.getSystemService(NotificationManager.class);
        // Turning background audio on saves the preference and posts a notification titled with
        // the playing video.
        click(R.id.btn_bgAudio);
        assertTrue(AppPreferences.getInstance(this.screen).isBackgroundAudio());
        assertEquals("alpha", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getString("android.title"));
        this.controller.pause().stop();
        // While the switch is on, stopping the screen leaves the player running.
        assertTrue(player().isPlaying());

        this.controller.restart().resume();
        // Turning it off removes the notification, and the next stop pauses the player.
        click(R.id.btn_bgAudio);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        this.controller.pause().stop();
        assertFalse(player().isPlaying());
    }

    @Test
    public void queuePanelListsPlaysRemovesAndCloses() {
        play("Bravo");
        View panel = this.screen.findViewById(R.id.expandable_recyclerView_layout);
        // The action_menu item opens the queue panel, which lists the queue in play order.
        shadowOf(this.screen).clickMenuItem(R.id.action_menu);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(Arrays.asList("Bravo", "alpha", "Charlie"), TestVideos.titles(panel));

        TestVideos.row(panel, "Charlie").performClick();
        assertEquals("Charlie", playing());
        // Removing alpha updates both the panel and AppState's playingList.
        TestVideos.row(panel, "alpha").findViewById(R.id.btn_remove_to_playingList).performClick();
        assertEquals(Arrays.asList("Bravo", "Charlie"), TestVideos.titles(panel));
        assertEquals(Arrays.asList("Bravo", "Charlie"), titles(AppState.getInstance().playingList));

        click(R.id.btn_CloseList);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void menuShowsTheVideoInfoAndSharesIt() {
        play("alpha");
        shadowOf(this.screen).clickMenuItem(R.id.action_info);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        List<String> texts = TestVideos.texts(info.getWindow().getDecorView());
        // The info dialog is expected to show title, extension, duration, size and resolution in
        // the formats of VideoItem's getDuration and getSize: 61 whole seconds print as 1:01,
        // since 61 / 60 = 1 and 61 % 60 = 1.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("alpha", "mkv", "1:01", "8.6 MB", "1280x720")));

        shadowOf(this.screen).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(this.screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share goes through a chooser whose EXTRA_INTENT is the ACTION_SEND intent; its stream is
        // alpha's MediaStore content URI, ending in id 2.
        assertEquals("content://media/external/video/media/2", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void queueMovesOnByRepeatAndShuffle() {
        play("Charlie");
        // Charlie is last, so with the default repeat mode next stays on Charlie.
        click(R.id.btn_skip_next);
        assertEquals("Charlie", playing());
        player().setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
        // Repeat all wraps next round to the first item, Bravo, and previous back to Charlie.
        click(R.id.btn_skip_next);
        assertEquals("Bravo", playing());
        click(R.id.btn_skip_pre);
        assertEquals("Charlie", playing());

        // 31 s of looper time lets Charlie end, and repeat all moves on to Bravo, which keeps
        // playing.
        idleFor(31_000);
        assertEquals("Bravo", playing());
        assertTrue(player().isPlaying());
        player().setRepeatMode(ExoPlayer.REPEAT_MODE_ONE);
        // Repeat one over Bravo's full 125 s restarts Bravo, so its position is back near the
        // start.
        idleFor(125_000);
        assertEquals("Bravo", playing());
        assertTrue(player().getCurrentPosition() < 2_000);
        player().setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);
        // With repeat off, previous at the first item's start stays on Bravo and seeks to 0.
        click(R.id.btn_skip_pre);
        assertEquals("Bravo", playing());
        assertEquals(0, player().getCurrentPosition());

        player().setShuffleModeEnabled(true);
        // With shuffle on, next is expected to leave Bravo.
        click(R.id.btn_skip_next);
        assertFalse("Bravo".equals(playing()));
    }
}
