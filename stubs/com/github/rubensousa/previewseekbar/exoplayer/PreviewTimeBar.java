/*
 * Unlike the library's time bar, which draws itself, this is a platform SeekBar, so it has the
 * SeekBar's look and an int progress in ms, and a scrub is reported only for touches on the bar.
 */
package com.github.rubensousa.previewseekbar.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.github.rubensousa.previewseekbar.PreviewView;
import com.google.android.exoplayer2.ui.TimeBar;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for PreviewSeekBar's PreviewTimeBar: a SeekBar (progress/max in ms) that reports scrubs and previews. */
public class PreviewTimeBar extends SeekBar implements TimeBar, PreviewView {
    private final List<TimeBar.OnScrubListener> scrubListeners = new ArrayList<>();
    private final List<PreviewView.OnPreviewChangeListener> previewListeners = new ArrayList<>();
    private PreviewLoader previewLoader;

    public PreviewTimeBar(Context context) {
        this(context, null);
    }

    public PreviewTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                for (TimeBar.OnScrubListener listener : scrubListeners) {
                    listener.onScrubStart(PreviewTimeBar.this, getProgress());
                }
                for (PreviewView.OnPreviewChangeListener listener : previewListeners) {
                    listener.onStartPreview(PreviewTimeBar.this, getProgress());
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                for (TimeBar.OnScrubListener listener : scrubListeners) {
                    listener.onScrubMove(PreviewTimeBar.this, progress);
                }
                for (PreviewView.OnPreviewChangeListener listener : previewListeners) {
                    listener.onPreview(PreviewTimeBar.this, progress, true);
                }
                if (previewLoader != null) {
                    previewLoader.loadPreview(progress, getMax());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                for (TimeBar.OnScrubListener listener : scrubListeners) {
                    // canceled is always false here, even for a cancelled touch, which ExoPlayer's
                    // DefaultTimeBar reports as canceled.
                    listener.onScrubStop(PreviewTimeBar.this, getProgress(), false);
                }
                for (PreviewView.OnPreviewChangeListener listener : previewListeners) {
                    listener.onStopPreview(PreviewTimeBar.this, getProgress());
                }
            }
        });
    }

    public void addListener(TimeBar.OnScrubListener listener) {
        scrubListeners.add(listener);
    }

    public void addOnPreviewChangeListener(PreviewView.OnPreviewChangeListener listener) {
        previewListeners.add(listener);
    }

    public void setPreviewLoader(PreviewLoader previewLoader) {
        this.previewLoader = previewLoader;
    }

    public void setPosition(long positionMs) {
        setProgress((int) positionMs);
    }

    public void setDuration(long durationMs) {
        setMax((int) durationMs);
    }
}
