/*
 * Draws the icon straight onto the canvas and picks between the two shapes by the pause flag.
 * showPlay and showPause set that flag and ask for a redraw.
 */
package com.evbevia.videoplayer.customizeUI;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The play/pause button's icon: a white triangle for play, two white bars for pause.
 */
public class PlayPauseIcon extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean pause;

    public PlayPauseIcon() {
        this.paint.setColor(0xFFFFFFFF);
    }

    public void showPlay(boolean animate) {
        this.pause = false;
        invalidateSelf();
    }

    public void showPause(boolean animate) {
        this.pause = true;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The icon fills a square whose side is half the shorter side of the bounds, centred in
        // them. For 100 by 60 bounds, the side is 30 and the square spans x 35 to 65 and y 15 to
        // 45.
        float size = Math.min(b.width(), b.height()) / 2f;
        float left = b.exactCenterX() - size / 2;
        float top = b.exactCenterY() - size / 2;
        if (this.pause) {
            // Two bars, each a third of the square wide, with a third of the square between them.
            canvas.drawRect(left, top, left + size / 3, top + size, this.paint);
            canvas.drawRect(left + size * 2 / 3, top, left + size, top + size, this.paint);
        } else {
            Path path = new Path();
            // The triangle points right, with its tip at the middle of the square's right edge.
            path.moveTo(left, top);
            path.lineTo(left + size, top + size / 2);
            path.lineTo(left, top + size);
            path.close();
            canvas.drawPath(path, this.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
