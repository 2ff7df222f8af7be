/*
 * Receives either the loaded video list or the failure from VideoLoader.
 */
package com.evbevia.videoplayer.video;

import java.util.ArrayList;

public interface VideoLoadListener {
    void onLoaded(ArrayList<VideoItem> videos);

    void onError(Exception e);
}
