/*
 * Reads every external video row from MediaStore into VideoItem objects on the caller's thread,
 * then hands the list or the error to a VideoLoadListener through a main-looper Handler. The query
 * runs synchronously inside load, but delivery is always posted, so the listener always runs on
 * the main thread.
 */
package com.evbevia.videoplayer.video;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Reads the videos of the device's external storage from MediaStore.
 */
public class VideoLoader {
    /**
     * Order matters: load reads the cursor by position, so index 0 through 7 must keep matching
     * the argument order of the VideoItem constructor.
     */
    private static final String[] COLUMNS = {
            MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.RESOLUTION};
    private final Context context;

    public VideoLoader(Context context) {
        this.context = context;
    }

    /**
     * Queries now and hands the result, or the failure, to the listener later on the main thread.
     */
    public void load(VideoLoadListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        ArrayList<VideoItem> videos = new ArrayList<>();
        // A null cursor makes moveToNext throw NullPointerException, which the RuntimeException
        // catch turns into onError; try-with-resources closes any non-null cursor on both paths.
        try (Cursor cursor = this.context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null, null)) {
            while (cursor.moveToNext()) {
                videos.add(new VideoItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4), cursor.getLong(5), cursor.getLong(6),
                        cursor.getString(7)));
            }
        } catch (RuntimeException e) {
            handler.post(() -> listener.onError(e));
            // The return keeps onLoaded from also being posted with a partial list.
            return;
        }
        handler.post(() -> listener.onLoaded(videos));
    }
}
