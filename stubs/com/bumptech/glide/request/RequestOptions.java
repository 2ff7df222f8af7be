package com.bumptech.glide.request;

/** Stand-in for Glide's RequestOptions: only the video frame time, in microseconds (-1: any frame). */
public class RequestOptions {
    public long frameMicros = -1;

    public RequestOptions frame(long frameMicros) {
        this.frameMicros = frameMicros;
        return this;
    }
}
