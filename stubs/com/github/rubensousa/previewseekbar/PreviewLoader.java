package com.github.rubensousa.previewseekbar;

/** Stand-in for PreviewSeekBar's PreviewLoader. */
public interface PreviewLoader {
    void loadPreview(long currentPosition, long max);
}
