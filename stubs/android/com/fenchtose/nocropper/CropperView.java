// Stand-in for the nocropper library (com.fenchtose:nocropper): shows a Bitmap filling the view
// (cropToCenter) or fitted into it (fitToCenter), zoom capped by maxZoom; crops the shown part.
package com.fenchtose.nocropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropperView extends ImageView {

    private Bitmap bitmap;
    private boolean fit;
    private float maxZoom = Float.MAX_VALUE;

    public CropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        place();
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        place();
    }

    public void cropToCenter() {
        fit = false;
        place();
    }

    public void fitToCenter() {
        fit = true;
        place();
    }

    /** Crops on a worker thread; the callback runs on the main thread. Nothing happens without an image. */
    public void getCroppedBitmapAsync(final CropperCallback callback) {
        final Bitmap source = bitmap;
        if (source == null) {
            return;
        }
        final Rect shown = shownRect();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap cropped = Bitmap.createBitmap(source, shown.left, shown.top, shown.width(), shown.height());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCropped(cropped);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    /** Scale from bitmap to view; an unmeasured view counts as the bitmap's own size. */
    private float scale() {
        float sx = getWidth() == 0 ? 1 : (float) getWidth() / bitmap.getWidth();
        float sy = getHeight() == 0 ? 1 : (float) getHeight() / bitmap.getHeight();
        return Math.min(fit ? Math.min(sx, sy) : Math.max(sx, sy), maxZoom);
    }

    /** The part of the bitmap inside the view, centred. */
    private Rect shownRect() {
        float s = scale();
        int w = Math.min(bitmap.getWidth(), Math.max(1, Math.round((getWidth() == 0 ? bitmap.getWidth() * s : getWidth()) / s)));
        int h = Math.min(bitmap.getHeight(), Math.max(1, Math.round((getHeight() == 0 ? bitmap.getHeight() * s : getHeight()) / s)));
        int left = (bitmap.getWidth() - w) / 2;
        int top = (bitmap.getHeight() - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    private void place() {
        if (bitmap == null) {
            return;
        }
        float s = scale();
        Matrix matrix = new Matrix();
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        setImageMatrix(matrix);
    }
}
