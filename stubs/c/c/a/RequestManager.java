package c.c.a;

import c.c.a.q.RequestBuilder;

/** Stand-in for Glide's RequestManager: starts a request for a video file. */
public class RequestManager {
    RequestManager() {
    }

    public RequestBuilder p(String path) {
        return new RequestBuilder(path);
    }
}
