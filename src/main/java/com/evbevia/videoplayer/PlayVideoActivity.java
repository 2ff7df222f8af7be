/*
 * Full-screen video playback screen that drives a player owned by the shared AppState object and
 * surrounds it with custom controls. onCreate sets up the toolbar, then setupPlayer attaches the
 * player to the ExoPlayer control and video views, then setupViews finds and wires the buttons,
 * seek bars, preview time bar and playlist. A Runnable on controlContainer runs every 500 ms while
 * the activity is resumed. It hides the controls after 3 seconds without a touch, using the time
 * that markInteraction records, and keeps the play/pause icon, title, time bar and playlist scroll
 * in step with the player. A lock mode keeps the controller hidden and shows only an unlock
 * button. Orientation and background-audio choices are stored in AppPreferences, and the popup
 * button hands playback to the floating player once the overlay permission allows it.
 */
package com.evbevia.videoplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.github.rubensousa.previewseekbar.exoplayer.PreviewTimeBar;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rc.videoplayer.R;
import com.evbevia.videoplayer.adapter.PlayingListAdapter;
import com.evbevia.videoplayer.customizeUI.PlayPauseIcon;
import com.evbevia.videoplayer.customizeUI.WrapContentLinearLayoutManager;
import com.evbevia.videoplayer.kxUtil.AppPreferences;
import com.evbevia.videoplayer.kxUtil.MediaUtils;
import com.evbevia.videoplayer.video.VideoItem;

import net.cachapa.expandablelayout.ExpandableLayout;
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Registered as the preview-change listener of previewTimeBar in setupViews; the thumbnail itself
 * is loaded by the preview loader set there, not by these callbacks.
 */
public class PlayVideoActivity extends AppCompatActivity implements PreviewView.OnPreviewChangeListener {

    /**
     * Video surface; its resize mode follows resizeMode and is changed by the resize button.
     */
    private
    PlayerView playerView;
    Toolbar toolbar;
    MaterialIconView repeatModeButton;
    MaterialIconView bgAudioButton;
    MaterialIconView rotationButton;
    SeekBar brightnessSeekBar;
    SeekBar volumeSeekBar;
    MaterialIconView popupButton;
    MaterialIconView expandControlButton;
    GestureFrameLayout gestureLayout;
    FrameLayout previewFrame;
    ImageView previewImageView;
    private ExpandableLayout controlExpandLayout;
    private ExpandableLayout playlistExpandLayout;
    PreviewTimeBar previewTimeBar;
    PlayerControlView playerControlView;
    // Volume and Brightness Region
    RelativeLayout volumeRegion;
    RelativeLayout brightnessRegion;
    MaterialIconView brightnessButton;
    MaterialIconView volumesButton;
    // Controller layouts
    RelativeLayout titleTopLayout;
    RelativeLayout bottomLayout;
    RelativeLayout skipPreviousLayout;
    MaterialIconView skipPreviousButton;
    MaterialIconView resizeButton;
    RelativeLayout skipNextLayout;
    MaterialIconView skipNextButton;
    RecyclerView playlistRecyclerView;
    FloatingActionButton playPauseButton;
    MaterialIconView skipPreviousTrackButton;
    MaterialIconView skipNextTrackButton;
    // Controllers
    MaterialIconView lockButton;
    MaterialIconView enableAllControlButton;
    MaterialIconView closePlaylistButton;
    /**
     * Current AspectRatioFrameLayout resize mode; onCreate starts it at RESIZE_MODE_FIT and the
     * resize button steps it up to RESIZE_MODE_ZOOM before wrapping back to FIT.
     */
    int resizeMode;
    RelativeLayout controlContainer;
    /**
     * Self-reposting 500 ms tick built in setupViews; it is posted on controlContainer and removed
     * from it in onPause.
     */
    Runnable progressRunnable;
    PlayingListAdapter playlistAdapter;
    /**
     * Item whose duration was last given to previewTimeBar, compared by reference with
     * playbackManager.currentVideo to spot a new media item; it starts as a fresh object so the
     * first ready item never matches it.
     */
    private VideoItem currentVideo = new VideoItem();
    /**
     * -999 can never be a playlist index, so the first comparison with the player's current index
     * always differs and runs the scroll check.
     */
    private int lastPlaylistIndex = -999;
    /**
     * Wall-clock milliseconds of the last user touch; it starts at 0, so until markInteraction
     * runs, the tick treats the controls as idle.
     */
    private long lastInteractionTime;
    /**
     * Shared state that owns the player, the playing list, the current item and the scrubbing
     * flag; this activity reads and drives it but does not create the player.
     */
    AppState playbackManager = AppState.getInstance();
    /**
     * Play state last shown by the play/pause icon; the tick compares the player against it so the
     * icon is redrawn only when the state changes.
     */
    private boolean wasPlaying = false;
    /**
     * Glide options for the frame at the scrubbed position, rebuilt on every preview load.
     */
    RequestOptions previewRequest;
    PlayPauseIcon playPauseIcon = new PlayPauseIcon();
    /**
     * While true, showControls and hideControls only show or hide enableAllControlButton and leave
     * the controller hidden.
     */
    boolean locked = false;
    /**
     * Set by saveAndFinish so that onStop does not pause playback that is moving to the floating
     * player.
     */
    boolean finishRequested = false;
    /**
     * Request code that identifies the return from the overlay-permission settings screen in
     * onActivityResult.
     */
    int overlayPermissionRequestCode = 0x01;

    private void cancelAutoHide() {
    }

    /**
     * Shuffle takes priority for the icon: with shuffle on, the icon is SHUFFLE whatever the
     * repeat mode is. Nothing changes when there is no player.
     */
    private void updateRepeatIcon() {
        if (playbackManager.getPlayer() == null) {
            return;
        }
        if (playbackManager.getPlayer().getShuffleModeEnabled()) {
            repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.SHUFFLE);
        } else if (playbackManager.getPlayer().getRepeatMode() == ExoPlayer.REPEAT_MODE_OFF) {
            repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_OFF);
        } else if (playbackManager.getPlayer().getRepeatMode() == ExoPlayer.REPEAT_MODE_ONE) {
            repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_ONCE);
        } else {
            repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT);
        }
    }

    /**
     * Requests the orientation and, through updateRotationIcon, also saves it to preferences.
     */
    private void applyOrientation(int orientation) {
        setRequestedOrientation(orientation);
        updateRotationIcon(orientation);
    }

    /**
     * Records the touch first so that the next tick does not hide what is being shown; when
     * locked, only the unlock button appears.
     */
    private void showControls() {
        markInteraction();
        if (!locked) {
            if (playerControlView != null) {
                playerControlView.show();
            }
        } else {
            if (enableAllControlButton != null) {
                enableAllControlButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Lays content out behind the status and navigation bars without hiding them, so the layout
     * keeps its size when the bars come back; setSystemUiHidden adds the flags that actually hide
     * them.
     */
    private void setLayoutFullscreen() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Only the landscape, portrait and sensor families change the icon; any other value leaves the
     * icon as it was but is still saved below.
     */
    private void updateRotationIcon(int orientation) {
        if (rotationButton != null) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                rotationButton.setIcon(MaterialDrawableBuilder.IconValue.PHONE_ROTATE_LANDSCAPE);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                rotationButton.setIcon(MaterialDrawableBuilder.IconValue.PHONE_ROTATE_PORTRAIT);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                rotationButton.setIcon(MaterialDrawableBuilder.IconValue.SCREEN_ROTATION);
            }
        }

        // Save orientation
        AppPreferences.getInstance(this).setOrientation(orientation);
    }

    /**
     * Converts a 0 to 100 bar value to a window brightness of 0.0 to 1.0, raised to at least 5 so
     * the screen never goes fully dark. For example, 3 becomes 5, which gives 0.05. Only this
     * window's brightness changes, not the system setting.
     */
    private void setScreenBrightness(int brightness) {
        if (brightness <= 5) {
            brightness = 5;
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        float localBrightness = (float) brightness / 100;
        layoutParams.screenBrightness = localBrightness;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Builds a one-off dialog from the item's fields; the format text is derived by MediaUtils
     * from the file path.
     */
    private void showVideoInfo(VideoItem currentVideo) {
        AlertDialog.Builder infoDialog = new AlertDialog.Builder(this);

        View infoView = getLayoutInflater().inflate(R.layout.content_video_info, null);
        ((TextView) infoView.findViewById(R.id.txtVideoTitle)).setText(currentVideo.getTitle());
        ((TextView) infoView.findViewById(R.id.txtLocation_value)).setText(currentVideo.getPath());
        ((TextView) infoView.findViewById(R.id.txtFormat_value)).setText(MediaUtils.getFormat(currentVideo.getPath()));
        ((TextView) infoView.findViewById(R.id.txtDuration_value)).setText(currentVideo.getDuration());
        ((TextView) infoView.findViewById(R.id.txtDateAdded_value)).setText(currentVideo.getDateAdded());
        ((TextView) infoView.findViewById(R.id.txtFileSize_value)).setText(currentVideo.getSize());
        ((TextView) infoView.findViewById(R.id.txResolution_value)).setText(currentVideo.getResolution());

        infoDialog.setView(infoView);

        AlertDialog dialog = infoDialog.create();
        dialog.show();
    }

    private void markInteraction() {
        lastInteractionTime = System.currentTimeMillis();
    }

    /**
     * Portrait hides the 10-second skip buttons and gives the toolbar and the expand button a
     * 10-unit end margin; landscape shows the buttons and uses 50. Other orientation values change
     * nothing. Density is cast to int before the multiplication, so at density 2.75 the portrait
     * margin is 2 * 10 = 20 px.
     */
    private void updateLayoutForOrientation(int orientation) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (skipPreviousLayout != null) {
                skipPreviousLayout.setVisibility(View.GONE);
            }
            if (skipNextLayout != null) {
                skipNextLayout.setVisibility(View.GONE);
            }
            if (toolbar != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                layoutParams.setMarginEnd((int) getDensity() * 10);
            }
            if (expandControlButton != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) expandControlButton.getLayoutParams();
                layoutParams.setMarginEnd((int) getDensity() * 10);
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (toolbar != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                layoutParams.setMarginEnd((int) getDensity() * 50);
            }
            if (expandControlButton != null) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) expandControlButton.getLayoutParams();
                layoutParams.setMarginEnd((int) getDensity() * 50);
            }
            if (skipPreviousLayout != null) {
                skipPreviousLayout.setVisibility(View.VISIBLE);
            }
            if (skipNextLayout != null) {
                skipNextLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private int getSystemBrightness() {
        int localValue = 70;
        try {
            // Integer math truncates: a system value of 128 gives 128 * 100 / 255 = 50.
            localValue = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) * 100 / 255;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return localValue;
    }

    private int getOrientation() {
        final int orientation = getResources().getConfiguration().orientation;
        return orientation;
    }

    private float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    /**
     * Returns the music stream's maximum index, at least 1, or -1 if the query throws; a missing
     * AudioManager leaves 0, which is then raised to 1.
     */
    private int getMaxVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = 0;
        try {
            if (audioManager != null) {
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return -1;
        }
        // minimum max volume is 1
        if (maxVolume < 1) {
            maxVolume = 1;
        }
        return (maxVolume);
    }

    /**
     * Current display size in pixels, read from the default display.
     */
    private Point getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return (size);
    }

    /**
     * Current music stream index, in the same units as getMaxVolume; returns 0 when there is no
     * AudioManager.
     */
    private int getCurrentVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            return 0;
        }
    }

    /**
     * Unlocked, this hides the controller together with both slider regions; locked, it hides only
     * the unlock button, since the controller is already hidden.
     */
    private void hideControls() {
        if (!locked) {
            if (playerControlView != null) {
                playerControlView.hide();
            }
            if (volumeRegion != null) {
                volumeRegion.setVisibility(View.GONE);
            }
            if (brightnessRegion != null) {
                brightnessRegion.setVisibility(View.GONE);
            }
        } else {
            if (enableAllControlButton != null) {
                enableAllControlButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the status and navigation bars; with the IMMERSIVE flag they come back on an edge
     * swipe instead of on any touch.
     */
    private void setSystemUiHidden() {
        Window window = getWindow();
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * Finds and wires every control. It runs after setupPlayer, because several listeners use
     * playerControlView and playerView.
     */
    private void setupViews() {

        // Repeat mode button
        repeatModeButton = (MaterialIconView) findViewById(R.id.btn_repeatMode);
        // With no player, setup stops here and all later views and the tick stay unset; onResume
        // and onPause check controlContainer for null for this case.
        if (playbackManager.getPlayer() == null) {
            return;
        }
        updateRepeatIcon();
        // Cycles shuffle -> repeat all -> repeat one -> repeat off -> shuffle
        repeatModeButton.setOnClickListener(v -> {
            if (playbackManager.getPlayer().getShuffleModeEnabled()) {
                playbackManager.getPlayer().setShuffleModeEnabled(false);
                playbackManager.getPlayer().setRepeatMode(ExoPlayer.REPEAT_MODE_ALL);
                repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT);
            } else if (playbackManager.getPlayer().getRepeatMode() == ExoPlayer.REPEAT_MODE_ALL) {
                playbackManager.getPlayer().setRepeatMode(ExoPlayer.REPEAT_MODE_ONE);
                repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_ONCE);
            } else if (playbackManager.getPlayer().getRepeatMode() == ExoPlayer.REPEAT_MODE_ONE) {
                playbackManager.getPlayer().setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);
                repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.REPEAT_OFF);
            } else {
                playbackManager.getPlayer().setShuffleModeEnabled(true);
                repeatModeButton.setIcon(MaterialDrawableBuilder.IconValue.SHUFFLE);
            }
        });

        // Check bg music mode
        bgAudioButton = (MaterialIconView) findViewById(R.id.btn_bgAudio);
        // Green marks background audio as on.
        bgAudioButton.setColor(AppPreferences.getInstance(PlayVideoActivity.this).isBackgroundAudio() ? Color.GREEN : Color.WHITE);
        // Switches the player through playbackManager first, then flips the stored flag, then
        // recolours the button from the stored value.
        bgAudioButton.setOnClickListener(v -> {
            if (AppPreferences.getInstance(PlayVideoActivity.this).isBackgroundAudio()) {
                playbackManager.disableBackgroundAudio();
            } else {
                playbackManager.enableBackgroundAudio();
            }
            AppPreferences.getInstance(PlayVideoActivity.this).setBackgroundAudio(!AppPreferences.getInstance(PlayVideoActivity.this).isBackgroundAudio());
            bgAudioButton.setColor(AppPreferences.getInstance(PlayVideoActivity.this).isBackgroundAudio() ? Color.GREEN : Color.WHITE);
        });

        // Rotation button
        rotationButton = (MaterialIconView) findViewById(R.id.btn_btnRotation);
        // Cycles portrait to sensor landscape to full sensor to sensor portrait; any other
        // requested orientation is left as it is, though the icon is still refreshed and the value
        // saved.
        rotationButton.setOnClickListener(v -> {
            int currentOrientoation = getRequestedOrientation();
            if (currentOrientoation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                    currentOrientoation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (currentOrientoation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                    currentOrientoation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            } else if (currentOrientoation == ActivityInfo.SCREEN_ORIENTATION_SENSOR ||
                    currentOrientoation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
            updateRotationIcon(getRequestedOrientation());
        });

        // Restore saved orientation
        int savedOrientation = AppPreferences.getInstance(this).getOrientation();
        applyOrientation(savedOrientation);

        // Brightness seek bar
        brightnessSeekBar = (SeekBar) findViewById(R.id.seekBar_brightness);
        brightnessSeekBar.setMax(100);
        // getSystemBrightness scales the system's 0 to 255 setting to the bar's 0 to 100, and falls
        // back to 70 if the setting is missing.
        brightnessSeekBar.setProgress(getSystemBrightness());
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user change the window brightness, so the initial setProgress
                // does not alter it.
                if (fromUser) {
                    markInteraction();
                    setScreenBrightness(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Volume seek bar
        volumeSeekBar = (SeekBar) findViewById(R.id.seekBar_volume);
        if (getMaxVolume() >= -1) {
            // The bar runs in stream volume steps, so its progress can be passed straight to
            // setVolume as an index.
            volumeSeekBar.setMax(getMaxVolume());
            volumeSeekBar.setProgress(getCurrentVolume());
        }
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    setVolume(progress);
                    markInteraction();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        brightnessButton = (MaterialIconView) findViewById(R.id.btnBrightness);
        // The brightness and volume regions are shown one at a time; opening one closes the other.
        brightnessButton.setOnClickListener(v -> {
            if (brightnessRegion != null) {
                brightnessRegion.setVisibility(View.VISIBLE);
            }
            if (volumeRegion != null) {
                volumeRegion.setVisibility(View.GONE);
            }

            markInteraction();
        });

        volumesButton = (MaterialIconView) findViewById(R.id.btnVolumes);
        volumesButton.setOnClickListener(v -> {
            if (volumeRegion != null) {
                volumeRegion.setVisibility(View.VISIBLE);
            }
            if (brightnessRegion != null) {
                brightnessRegion.setVisibility(View.GONE);
            }

            markInteraction();
        });

        titleTopLayout = (RelativeLayout) findViewById(R.id.layout_title_top);

        // Open floating view button
        popupButton = (MaterialIconView) findViewById(R.id.btn_popup);
        // Tries to move playback to the floating player, asking for the overlay permission if it
        // has not been granted.
        popupButton.setOnClickListener(v -> PlayVideoActivity.this.requestOverlayPermission(PlayVideoActivity.this, true));

        expandControlButton = (MaterialIconView) findViewById(R.id.btn_btnExpandControl);
        expandControlButton.setOnClickListener(v -> {
            markInteraction();
            if (controlExpandLayout != null) {
                controlExpandLayout.toggle();
            }
        });

        gestureLayout = (GestureFrameLayout) findViewById(R.id.frame_item_layout);

        // set on update expand values
        controlExpandLayout = (ExpandableLayout) findViewById(R.id.expandable_layout);
        // Turns the arrow from 0 to 180 degrees as the panel opens; a fraction of 0.5 gives 90
        // degrees.
        controlExpandLayout.setOnExpansionUpdateListener((expansionFraction, state) ->
                expandControlButton.setRotation(expansionFraction * 180));

        volumeRegion = (RelativeLayout) findViewById(R.id.region_volume);
        brightnessRegion = (RelativeLayout) findViewById(R.id.region_brightness);

        // set on click event of enable all control
        enableAllControlButton = (MaterialIconView) findViewById(R.id.btnEnableAllControl);
        // Leaves lock mode: the button hides itself, and locked is cleared before showControls so
        // that the full controller appears. Rotation is then freed to the full sensor.
        enableAllControlButton.setOnClickListener(v -> {
            enableAllControlButton.setVisibility(View.GONE);
            locked = false;
            showControls();
            // set screen rotation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            updateRotationIcon(getRequestedOrientation());
        });

        skipPreviousLayout = (RelativeLayout) findViewById(R.id.layout_skip_pre_10s);
        skipNextLayout = (RelativeLayout) findViewById(R.id.layout_skip_next_10s);
        previewFrame = (FrameLayout) findViewById(R.id.previewFrameLayout);
        previewImageView = (ImageView) findViewById(R.id.preImageView);

        // region Preview Timebar
        previewTimeBar = (PreviewTimeBar) findViewById(R.id.previewTimebar);
        // While scrubbing is set, the tick stops moving the bar under the finger; the seek happens
        // only at scrub stop, and also when the scrub is canceled.
        previewTimeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                playbackManager.scrubbing = true;
                markInteraction();
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                playbackManager.scrubbing = false;
                playbackManager.getPlayer().seekTo(position);
                previewTimeBar.setPosition(position);
                markInteraction();
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                markInteraction();
            }
        });
        // The loader's position is in milliseconds, and Glide's frame option takes microseconds,
        // hence the factor of 1000: 12,345 ms becomes 12,345,000 microseconds.
        previewTimeBar.setPreviewLoader((currentPosition, max) -> {
            if (previewImageView != null) {
                previewRequest = new RequestOptions().frame(currentPosition * 1000);
            }
            // Integer.MIN_VALUE requests the original frame size
            Glide.with(this)
                    .load(playbackManager.currentVideo.getPath())
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .apply(previewRequest)
                    .into(previewImageView);
        });
        previewTimeBar.addOnPreviewChangeListener(this);
        // end region

        bottomLayout = (RelativeLayout) findViewById(R.id.layout_btn_bot);

        // Play Pause Button
        playPauseButton = (FloatingActionButton) findViewById(R.id.btnPlayPause);
        playPauseButton.setImageDrawable(playPauseIcon);
        // The initial icon matches the player's state when the screen opens.
        if (playbackManager.getPlayer().isPlaying()) {
            playPauseIcon.showPause(true);
        } else {
            playPauseIcon.showPlay(true);
        }

        playPauseButton.setOnClickListener(v -> {
            markInteraction();
            if (playbackManager.getPlayer() != null) {
                // wasPlaying is set to the state expected after the toggle, which is the opposite
                // of the state before it; the tick then finds no change to redraw.
                wasPlaying = !playbackManager.getPlayer().isPlaying();
                playbackManager.togglePlayPause();
                if (wasPlaying) {
                    playPauseIcon.showPause(true);
                } else {
                    playPauseIcon.showPlay(true);
                }
            }
        });

        // Resize button
        resizeButton = (MaterialIconView) findViewById(R.id.btnResize);
        // The RESIZE_MODE constants are consecutive integers, so incrementing walks FIT,
        // FIXED_WIDTH, FIXED_HEIGHT, FILL and ZOOM, then wraps to FIT.
        resizeButton.setOnClickListener(v -> {
            markInteraction();
            resizeMode++;
            if (resizeMode > AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
            }
            playerView.setResizeMode(resizeMode);
        });

        // Skip Previous Icon button
        skipPreviousButton = (MaterialIconView) findViewById(R.id.btn_skip_pre_10s);
        skipPreviousButton.setOnClickListener(v -> {
            // Jumps back 10 seconds, clamped at the start: from 4,000 ms the target of -6,000
            // becomes 0.
            long newPosition = playbackManager.getPlayer().getCurrentPosition() - 10000L;
            if (newPosition < 0) {
                newPosition = 0;
            }
            playbackManager.getPlayer().seekTo(newPosition);
        });

        // Skip Next Icon button
        skipNextButton = (MaterialIconView) findViewById(R.id.btn_skip_next_10s);
        skipNextButton.setOnClickListener(v -> {
            // Jumps forward 10 seconds only if the target is before the end; at 95 s of a 100 s
            // video the press is ignored rather than clamped to the end.
            long currentPosition = playbackManager.getPlayer().getCurrentPosition() + 10000L;
            if (currentPosition < playbackManager.getPlayer().getDuration()) {
                playbackManager.getPlayer().seekTo(currentPosition);
            }
        });

        // Skip Next button Track
        skipNextTrackButton = (MaterialIconView) findViewById(R.id.btn_skip_next);
        skipNextTrackButton.setOnClickListener(v -> playbackManager.playNext());

        // Skip Previous button Track
        skipPreviousTrackButton = (MaterialIconView) findViewById(R.id.btn_skip_pre);
        skipPreviousTrackButton.setOnClickListener(v -> playbackManager.playPrevious());

        // Lock button
        lockButton = (MaterialIconView) findViewById(R.id.btnLock);
        // Acts only when both the container and the unlock button exist. It pins rotation to the
        // current orientation's sensor variant, so the screen can flip 180 degrees but cannot
        // switch between portrait and landscape.
        lockButton.setOnClickListener(v -> {
            if (controlContainer != null && enableAllControlButton != null) {
                locked = true;
                if (playerControlView != null) {
                    playerControlView.hide();
                }
                enableAllControlButton.setVisibility(View.VISIBLE);
                int orientation = getOrientation();
                // set screen rotation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                updateRotationIcon(getRequestedOrientation());
            }
        });

        controlContainer = (RelativeLayout) findViewById(R.id.layout_all_control_container);

        // Run hide control runnable
        progressRunnable = new Runnable() {
            @Override
            public void run() {

                // For example, a last touch 3,200 ms ago hides the controls, while one 2,900 ms
                // ago keeps them until a later tick.
                if (System.currentTimeMillis() - lastInteractionTime > 3000) {
                    hideControls();
                }

                // Reposts itself every 500 ms until onPause removes it.
                controlContainer.postDelayed(this, 500);

                if (playbackManager.getPlayer() != null) {
                    // Check play/pause icon
                    if (playbackManager.getPlayer().isPlaying() != wasPlaying) {
                        wasPlaying = playbackManager.getPlayer().isPlaying();
                        if (PlayVideoActivity.this.getSupportActionBar() != null) {
                            PlayVideoActivity.this.getSupportActionBar().setTitle(playbackManager.currentVideo.getTitle());
                        }
                        if (wasPlaying) {
                            playPauseIcon.showPause(false);
                        } else {
                            playPauseIcon.showPlay(false);
                        }
                    }

                    // Position update
                    if (previewTimeBar != null) {
                        // Check  whole new media
                        if (currentVideo != playbackManager.currentVideo
                                && playbackManager.getPlayer().getPlaybackState() == ExoPlayer.STATE_READY) {
                            if (PlayVideoActivity.this.getSupportActionBar() != null) {
                                PlayVideoActivity.this.getSupportActionBar().setTitle(playbackManager.currentVideo.getTitle());
                            }
                            currentVideo = playbackManager.currentVideo;
                            previewTimeBar.setDuration(playbackManager.getPlayer().getDuration());
                        } else if (!playbackManager.scrubbing) {
                            previewTimeBar.setPosition(playbackManager.getPlayer().getCurrentPosition());
                        }
                    }

                    // Updating scroll position of playlist adapter when changed
                    if (lastPlaylistIndex != playbackManager.getCurrentIndex()) {
                        lastPlaylistIndex = playbackManager.getCurrentIndex();
                        if (lastPlaylistIndex >= 0 && lastPlaylistIndex < playbackManager.playingList.size()) {
                            playlistRecyclerView.smoothScrollToPosition(lastPlaylistIndex);
                        }
                    }
                }
            }
        };
        // Starts the first tick after 500 ms.
        controlContainer.postDelayed(progressRunnable, 500);
        // A tap on the container shows the controls, or only the unlock button when locked.
        controlContainer.setOnClickListener(v -> showControls());

        // Default recycler view
        playlistRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_playlist);
        // Vertical list of the shared playing list, using the project's wrap-content layout
        // manager.
        playlistRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        playlistAdapter = new PlayingListAdapter(this);
        playlistRecyclerView.setAdapter(playlistAdapter);
        playlistAdapter.setItems(playbackManager.playingList);
        // Scroll to current position
        if (lastPlaylistIndex != playbackManager.getCurrentIndex()) {
            lastPlaylistIndex = playbackManager.getCurrentIndex();
            if (lastPlaylistIndex >= 0 && lastPlaylistIndex < playbackManager.playingList.size()) {
                playlistRecyclerView.smoothScrollToPosition(lastPlaylistIndex);
            }
        }

        // Close play list button
        playlistExpandLayout = (ExpandableLayout) findViewById(R.id.expandable_recyclerView_layout);
        closePlaylistButton = (MaterialIconView) findViewById(R.id.btn_CloseList);
        // The close button toggles the panel, so it also reopens it if the panel is closed.
        closePlaylistButton.setOnClickListener(v -> {
            if (playlistExpandLayout != null) {
                playlistExpandLayout.toggle();
            }
        });

        // Update layout by orientation
        updateLayoutForOrientation(getOrientation());
    }

    /**
     * Attaches the shared player to the control view and the video view; the control view's
     * visibility then drives the toolbar and the system bars.
     */
    private void setupPlayer() {
        // player view
        playerControlView = (PlayerControlView) findViewById(R.id.player_control_view);
        // On hide: the toolbar, the system bars and both slider regions go away. On show: the
        // toolbar returns, content stays laid out behind the bars, and the idle timer restarts.
        playerControlView.setVisibilityListener(visibility -> {
            if (visibility == View.GONE) {
                toolbar.setVisibility(View.GONE);
                setSystemUiHidden();
                // Hide brightness and volume region
                if (volumeRegion != null) {
                    volumeRegion.setVisibility(View.GONE);
                }
                if (brightnessRegion != null) {
                    brightnessRegion.setVisibility(View.GONE);
                }
            }

            if (visibility == View.VISIBLE) {
                toolbar.setVisibility(View.VISIBLE);
                markInteraction();
                setLayoutFullscreen();
            }
        });
        // A tap on the visible controller hides it, while a tap on the container shows it.
        playerControlView.setOnClickListener(v -> {
            playerControlView.hide();
        });
        playerControlView.setPlayer(playbackManager.getPlayer());

        playerView = (PlayerView) findViewById(R.id.player_view);
        playerView.requestFocus();
        // Without a player, the video view is left unbound and keeps its default resize mode.
        if (playbackManager.getPlayer() == null) {
            return;
        }
        playerView.setPlayer(playbackManager.getPlayer());
        playerView.setResizeMode(resizeMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        // Set before setupPlayer, which applies it to the video view.
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

        getScreenSize();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // setupPlayer runs first so that playerControlView and playerView exist when setupViews
        // wires listeners that use them.
        setupPlayer();
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflates the overflow menu whose items are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.more_option, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item toggles the playlist panel and hides the bars again; info and share act on
        // playbackManager.currentVideo only when it is set.
        int i = item.getItemId();
        if (i == R.id.action_menu) {
            if (playlistExpandLayout != null) {
                playlistExpandLayout.toggle();
                setSystemUiHidden();
            }
        } else if (i == R.id.action_info) {
            VideoItem video = playbackManager.currentVideo;
            if (video != null) {
                showVideoInfo(video);
            }
        } else if (i == R.id.action_share) {
            VideoItem video = playbackManager.currentVideo;
            if (video != null) {
                startActivity(Intent.createChooser(MediaUtils.createShareIntent(PlayVideoActivity.this, video), getString(R.string.action_share)));
            }
        }
        return false;
    }

    @Override
    public void onStartPreview(PreviewView previewView, int progress) {

    }

    @Override
    public void onStopPreview(PreviewView previewView, int progress) {

    }

    @Override
    public void onPreview(PreviewView previewView, int progress, boolean fromUser) {

    }

    /**
     * The toolbar's up arrow behaves like the Back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    /**
     * First nudges the stream one step toward the target with adjustStreamVolume, then sets the
     * exact index; a flags value of 0 shows no system volume UI. A target equal to the current
     * volume counts as a raise. Exceptions from either call are caught and ignored.
     */
    public void setVolume(int newVolume) {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = getCurrentVolume();
        if (audioManager != null) {
            int flag = newVolume >= currentVolume ? AudioManager.ADJUST_RAISE
                    : AudioManager.ADJUST_LOWER;

            try {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, flag, 0);
            } catch (Throwable t) {

            }
        }

        if (audioManager != null) {
            try {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
            } catch (Throwable t) {

            }
        }
    }

    /**
     * On API 22 and below there is no runtime overlay permission, so playback goes straight to the
     * floating player. Above that, a granted permission does the same; without it,
     * requestPermission true opens this package's overlay settings screen, and false does nothing.
     */
    @SuppressLint("NewApi")
    public void requestOverlayPermission(Context context, boolean requestPermission) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            saveAndFinish();
        } else {
            if (!Settings.canDrawOverlays(context)) {
                if (requestPermission) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    startActivityForResult(intent, overlayPermissionRequestCode);
                }
            } else {
                saveAndFinish();
            }
        }
    }

    /**
     * Hands the current playback state to the floating player, then sets finishRequested before
     * finish so that onStop leaves playback running.
     */
    public void saveAndFinish() {
        AppState.getInstance().floatingPlayer.open(playbackManager.playbackState, true);
        finishRequested = true;
        finish();
    }

    /**
     * The result code is not used: the permission is checked again with requestPermission false,
     * so a refusal does not reopen the settings screen in a loop.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (overlayPermissionRequestCode == requestCode) {
            requestOverlayPermission(this, false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the margins and skip-button visibility for the new orientation.
        updateLayoutForOrientation(newConfig.orientation);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the tick after 500 ms; onPause removed it.
        if (controlContainer != null) {
            controlContainer.postDelayed(progressRunnable, 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        cancelAutoHide();
        if (controlContainer != null) {
            // Stops the tick while the screen is not in the foreground.
            controlContainer.removeCallbacks(progressRunnable);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // stop play back if not background play feature
        if (!AppPreferences.getInstance(this).isBackgroundAudio()
                && !finishRequested
                && playbackManager.getPlayer() != null
                && playbackManager.getPlayer().isPlaying()) {
            playbackManager.togglePlayPause();
        }
        // Cleared so that a later stop of this activity pauses playback again.
        finishRequested = false;
    }


}
