/*
 * A drawable paints a count badge. setCount stores the text, with null becoming empty, and
 * invalidates the drawable. draw then paints a filled circle at the top right of the bounds with
 * the count centred in it. Text size and padding come from display metrics, so they scale with the
 * screen. Alpha goes to both paints, while a colour filter changes only the circle.
 */
package com.quasanor.quasanor.javaClasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * The cart badge layer of the cart icon: the count on a small circle in the top right corner.
 * Nothing is drawn for "0".
 */
public class countDrawable extends Drawable {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textRect = new Rect();
    /**
     * Two density-independent pixels, in pixels, kept between the text and the edge of the circle.
     */
    private final float padding;
    private String count = "";

    public countDrawable(Context context) {
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // scaledDensity also follows the user's font size setting, not just screen density.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        // Centre alignment makes the x given to drawText the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
        padding = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setCount(String count) {
        this.count = count == null ? "" : count;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (count.isEmpty() || count.equals("0")) {
            return;
        }
        Rect bounds = getBounds();
        // Grows past a quarter of the icon when the count is too wide for it.
        float radius = Math.max(Math.max(bounds.width(), bounds.height()) / 4f,
                textPaint.measureText(count) / 2 + padding);
        // For 48×48 bounds the radius is at least 12, so the centre sits 12 pixels in from the
        // right and top edges.
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textRect);
        // drawText takes the baseline as y, so adding half the text height brings the glyphs'
        // middle close to centerY.
        canvas.drawText(count, centerX, centerY + textRect.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        badgePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
