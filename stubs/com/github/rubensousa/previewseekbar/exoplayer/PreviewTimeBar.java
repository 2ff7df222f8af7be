package com.github.rubensousa.previewseekbar.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import c.f.a.a.f;
import com.github.rubensousa.previewseekbar.PreviewLoader;
import com.google.android.exoplayer2.ui.i;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for PreviewSeekBar's PreviewTimeBar: a SeekBar (progress/max in ms) that reports scrubs and previews. */
public class PreviewTimeBar extends SeekBar implements i, f {
    private final List<i.a_2> scrubListeners = new ArrayList<>();
    private final List<f.a_2> previewListeners = new ArrayList<>();
    private PreviewLoader previewLoader;

    public PreviewTimeBar(Context context) {
        this(context, null);
    }

    public PreviewTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                for (i.a_2 listener : scrubListeners) {
                    listener.i(PreviewTimeBar.this, getProgress());
                }
                for (f.a_2 listener : previewListeners) {
                    listener.e(PreviewTimeBar.this, getProgress());
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                for (i.a_2 listener : scrubListeners) {
                    listener.b(PreviewTimeBar.this, progress);
                }
                for (f.a_2 listener : previewListeners) {
                    listener.p(PreviewTimeBar.this, progress, true);
                }
                if (previewLoader != null) {
                    previewLoader.loadPreview(progress, getMax());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                for (i.a_2 listener : scrubListeners) {
                    listener.j(PreviewTimeBar.this, getProgress(), false);
                }
                for (f.a_2 listener : previewListeners) {
                    listener.j(PreviewTimeBar.this, getProgress());
                }
            }
        });
    }

    public void d(i.a_2 listener) {
        scrubListeners.add(listener);
    }

    public void a(f.a_2 listener) {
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
