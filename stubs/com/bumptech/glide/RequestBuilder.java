package com.bumptech.glide;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Glide's RequestBuilder: reads one video frame with MediaMetadataRetriever on a
 * background thread and shows it in the ImageView; with no frame the view keeps what it showed.
 */
public class RequestBuilder {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    private final String path;
    private int width = Integer.MIN_VALUE;
    private int height = Integer.MIN_VALUE;
    private long frameMicros = -1;

    public RequestBuilder(String path) {
        this.path = path;
    }

    /** Integer.MIN_VALUE keeps the frame's own size. */
    public RequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.frameMicros = options.frameMicros;
        return this;
    }

    /**
     * Unlike Glide, nothing is cached and no earlier request for the same view is cancelled; one
     * daemon thread decodes requests in turn, so the frame from the latest call is posted last.
     */
    public void into(ImageView view) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap frame = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                frame = frameMicros < 0 ? retriever.getFrameAtTime() : retriever.getFrameAtTime(frameMicros);
                retriever.release();
            } catch (IOException | RuntimeException e) {
            }
            if (frame != null) {
                // Without override the frame keeps its own size, where Glide would size it to the
                // view.
                Bitmap shown = width > 0 && height > 0 ? Bitmap.createScaledBitmap(frame, width, height, true) : frame;
                main.post(() -> view.setImageBitmap(shown));
            }
        });
    }
}
