package com.evbevia.videoplayer.kxUtil;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.evbevia.videoplayer.video.VideoItem;

import java.util.ArrayList;

/**
 * Turns VideoItems into MediaStore content addresses and share intents.
 */
public class MediaUtils {
    /**
     * The file's format is its extension: "mp4" for "/a/clip.mp4", "" when the name has none.
     */
    public static String getFormat(String path) {
        // Only the part after the last '/' counts, so "/a.b/clip" gives "" rather than a folder's
        // dot.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * An intent that sends one video, by its MediaStore content address.
     */
    public static Intent createShareIntent(Context context, VideoItem video) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, getUri(video));
        // The receiving app gets read access to the content address through this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static Intent getShareIntent(Context context, VideoItem video) {
        return createShareIntent(context, video);
    }

    /**
     * Opens a chooser that sends all the given videos at once.
     */
    public static void shareVideos(Context context, ArrayList<VideoItem> videos) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (VideoItem video : videos) {
            uris.add(getUri(video));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("video/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the chooser's default.
        context.startActivity(Intent.createChooser(intent, null));
    }

    private static Uri getUri(VideoItem video) {
        // Built from the item's MediaStore id; the file path plays no part.
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.getId());
    }
}
