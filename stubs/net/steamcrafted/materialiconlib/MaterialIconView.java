/*
 * Unlike the library, where the set colour tints the icon glyph, here it fills a circle and the
 * label text is drawn in black, shrunk to fit.
 */
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Locale;

/** Stand-in for MaterialIconLib's MaterialIconView: a circle in its colour labelled with the icon name
 *  (or the content description before an icon is set). */
public class MaterialIconView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MaterialDrawableBuilder.IconValue icon;
    private int color = Color.WHITE;

    public MaterialIconView(Context context) {
        this(context, null);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIcon(MaterialDrawableBuilder.IconValue icon) {
        this.icon = icon;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, r, paint);
        CharSequence label = icon != null ? icon.name().toLowerCase(Locale.ROOT).replace('_', ' ')
                : getContentDescription();
        if (label == null || r <= 0) {
            return;
        }
        String text = label.toString();
        paint.setColor(Color.BLACK);
        paint.setTextSize(r / 2);
        float textWidth = paint.measureText(text);
        if (textWidth > 1.8f * r) {
            paint.setTextSize(r / 2 * 1.8f * r / textWidth);
        }
        canvas.drawText(text, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
