package com.bumptech.glide;

/** Stand-in for Glide's RequestManager: starts a request for a video file. */
public class RequestManager {
    RequestManager() {
    }

    public RequestBuilder load(String path) {
        // Only a file path read as a video is handled, unlike Glide's load.
        return new RequestBuilder(path);
    }
}
