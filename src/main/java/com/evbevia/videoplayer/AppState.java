/*
 * A single shared instance holds what the screens and the player service read and write directly
 * through public fields. start must run before the play controls are used, because
 * togglePlayPause, playNext, playPrevious and the background-audio methods call the player without
 * a null check. getPlayer, isPlayerActive and isPopupMode instead return null or false until then.
 */
package com.evbevia.videoplayer;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.evbevia.videoplayer.folder.Folder;
import com.evbevia.videoplayer.video.VideoItem;

import java.util.ArrayList;

/**
 * What the screens share: the loaded videos, the queue, what plays, the selection and the player.
 * player, playerService, playbackManager and playbackState are one PlayerService under the names
 * that the screens use.
 */
public class AppState {
    private static AppState instance;

    public ArrayList<VideoItem> videoList = new ArrayList<>();
    public ArrayList<VideoItem> playingList = new ArrayList<>();
    public ArrayList<VideoItem> selectedVideos = new ArrayList<>();
    public Folder currentFolder = new Folder();
    public VideoItem currentVideo;
    /**
     * -1 means there is no current video. PlayerService.refreshPlayer sets this to the current
     * video's place in playingList, which is again -1 when the video is not in that list.
     */
    public int currentIndex = -1;
    /**
     * The position that playInPopup hands to the player when the popup opens.
     */
    public long seekPosition;
    public boolean multiSelectMode;
    /**
     * FirstActivity clears this in onRestart and reloads its lists when it finds it set.
     */
    public boolean videosChanged;
    public boolean scrubbing;
    public PlayerService player;
    public PlayerService playerService;
    public PlayerService playbackManager;
    public PlayerService playbackState;
    public FloatingPlayer floatingPlayer;

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /**
     * Creates the player service and the floating player once, when the first screen starts.
     */
    void start(Context context) {
        // The null check turns every later call into a no-op, so each screen may call it. The
        // application context keeps the service and the window from holding on to the screen that
        // created them.
        if (this.player == null) {
            this.player = this.playerService = this.playbackManager = this.playbackState =
                    new PlayerService(context.getApplicationContext());
            this.floatingPlayer = new FloatingPlayer(context.getApplicationContext());
        }
    }

    public ExoPlayer getPlayer() {
        return this.player == null ? null : this.player.getPlayer();
    }

    public VideoItem getCurrentVideo() {
        return this.currentVideo;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public boolean isPlayerActive() {
        return this.player != null && this.player.isActive();
    }

    public boolean isPopupMode() {
        return this.floatingPlayer != null && this.floatingPlayer.isShowing();
    }

    public void togglePlayPause() {
        this.player.togglePlayPause();
    }

    public void playNext() {
        this.player.playNext();
    }

    public void playPrevious() {
        this.player.playPrevious();
    }

    public void enableBackgroundAudio() {
        this.player.enableBackgroundAudio();
    }

    public void disableBackgroundAudio() {
        this.player.disableBackgroundAudio();
    }
}
