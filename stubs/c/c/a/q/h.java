package c.c.a.q;

/** Stand-in for Glide's RequestOptions: only the video frame time, in microseconds (-1: any frame). */
public class h {
    long frameMicros = -1;

    public h h(long frameMicros) {
        this.frameMicros = frameMicros;
        return this;
    }
}
