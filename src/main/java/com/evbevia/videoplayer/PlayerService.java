package com.evbevia.videoplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.android.exoplayer2.ExoPlayer;
import com.rc.videoplayer.R;
import com.evbevia.videoplayer.kxUtil.AppPreferences;
import com.evbevia.videoplayer.video.VideoItem;

import java.util.ArrayList;
import java.util.Random;

/**
 * Plays AppState's current video with AppState's playing list as the queue, and moves through
 * that queue by the player's repeat and shuffle modes.
 */
public class PlayerService {
    private static final String CHANNEL = "playback";
    private static final int NOTIFICATION_ID = 1;
    private final Context context;
    private final ExoPlayer player = new ExoPlayer();
    private final Random random = new Random();

    PlayerService(Context context) {
        this.context = context;
        // Every end of a video goes through onEnded, which moves through the queue.
        this.player.setEndListener(this::onEnded);
    }

    public ExoPlayer getPlayer() {
        return this.player;
    }

    public boolean isActive() {
        // Anything but idle counts, so a paused or ended video is still active.
        return this.player.getPlaybackState() != ExoPlayer.STATE_IDLE;
    }

    /**
     * Plays the current video from the position, or only loads it there when paused is true.
     */
    public void playVideo(long position, boolean paused) {
        AppState state = AppState.getInstance();
        // With no current video the player keeps whatever it had.
        if (state.currentVideo == null) {
            return;
        }
        // Before setMedia, so currentIndex matches the video about to play; -1 when it is not in
        // the queue.
        refreshPlayer();
        this.player.setMedia(state.currentVideo.getPath(), state.currentVideo.getDurationMs());
        this.player.seekTo(position);
        this.player.setPlayWhenReady(!paused);
    }

    /**
     * Loads the current video from its start; the queue index comes from the video's place in the
     * queue, whatever index the caller holds.
     */
    public void prepare(int index, boolean playWhenReady) {
        playVideo(0, !playWhenReady);
    }

    public void pause() {
        this.player.setPlayWhenReady(false);
    }

    public void togglePlayPause() {
        // An ended video starts again from its beginning on the next press.
        if (this.player.getPlaybackState() == ExoPlayer.STATE_ENDED) {
            this.player.seekTo(0);
        }
        this.player.setPlayWhenReady(!this.player.isPlaying());
    }

    /**
     * Shuffle picks any other video; otherwise the next one, wrapping to the first only with
     * repeat all.
     */
    public void playNext() {
        ArrayList<VideoItem> queue = AppState.getInstance().playingList;
        int index = AppState.getInstance().currentIndex;
        // Shuffle needs two or more videos; with one it falls through to the plain order.
        if (this.player.getShuffleModeEnabled() && queue.size() > 1) {
            playAt(otherThan(index, queue.size()));
        } else if (index + 1 < queue.size()) {
            playAt(index + 1);
        } else if (this.player.getRepeatMode() == ExoPlayer.REPEAT_MODE_ALL && !queue.isEmpty()) {
            playAt(0);
        }
    }

    /**
     * The previous video, wrapping to the last with repeat all; at the first video otherwise, it
     * starts again.
     */
    public void playPrevious() {
        ArrayList<VideoItem> queue = AppState.getInstance().playingList;
        int index = AppState.getInstance().currentIndex;
        if (this.player.getShuffleModeEnabled() && queue.size() > 1) {
            playAt(otherThan(index, queue.size()));
        } else if (index > 0) {
            playAt(index - 1);
        } else if (this.player.getRepeatMode() == ExoPlayer.REPEAT_MODE_ALL && !queue.isEmpty()) {
            playAt(queue.size() - 1);
        } else {
            // At the first video without wrapping, it restarts instead of stopping.
            this.player.seekTo(0);
        }
    }

    /**
     * Keeps currentIndex on the current video's place in the queue, after the queue changed.
     */
    public void refreshPlayer() {
        AppState state = AppState.getInstance();
        state.currentIndex = state.playingList.indexOf(state.currentVideo);
    }

    /**
     * The video screen shows the video, so audio-only play ends.
     */
    public void onVideoScreenOpened() {
        AppPreferences.getInstance(this.context).setAudioMode(false);
    }

    /**
     * Shows an ongoing notification with the current title while playback goes on in the
     * background.
     */
    public void enableBackgroundAudio() {
        NotificationManager manager = this.context.getSystemService(NotificationManager.class);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android 8; creating one again with the same id adds no second
            // channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    this.context.getString(R.string.background_audio), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this.context, CHANNEL);
        } else {
            builder = new Notification.Builder(this.context);
        }
        VideoItem video = AppState.getInstance().currentVideo;
        manager.notify(NOTIFICATION_ID, builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(video == null ? "" : video.getTitle())
                .setContentText(this.context.getString(R.string.background_audio))
                .setOngoing(true)
                .build());
    }

    public void disableBackgroundAudio() {
        this.context.getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
    }

    /**
     * A random place in a queue of the size, other than index.
     */
    private int otherThan(int index, int size) {
        // nextInt(size - 1) gives 0..size-2, so the step from index is 1..size-1 and never 0. For
        // index 2 of 5: 3, 4, 0 or 1. size must be at least 2.
        return (index + 1 + this.random.nextInt(size - 1)) % size;
    }

    private void playAt(int index) {
        // currentVideo is set first; playVideo takes the index from it.
        AppState.getInstance().currentVideo = AppState.getInstance().playingList.get(index);
        playVideo(0, false);
    }

    /**
     * Repeat one plays the video again; otherwise the queue moves on as playNext does.
     */
    private void onEnded() {
        if (this.player.getRepeatMode() == ExoPlayer.REPEAT_MODE_ONE) {
            playVideo(0, false);
        } else {
            playNext();
        }
    }
}
