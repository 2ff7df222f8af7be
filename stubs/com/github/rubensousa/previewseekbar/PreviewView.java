package com.github.rubensousa.previewseekbar;

/** Stand-in for PreviewSeekBar's PreviewView and its preview listener. */
public interface PreviewView {
    interface OnPreviewChangeListener {
        void onStartPreview(PreviewView previewView, int progress);

        void onStopPreview(PreviewView previewView, int progress);

        void onPreview(PreviewView previewView, int progress, boolean fromUser);
    }
}
