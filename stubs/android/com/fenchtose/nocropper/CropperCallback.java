// Stand-in for the nocropper library (com.fenchtose:nocropper): receives the cropped Bitmap.
package com.fenchtose.nocropper;

import android.graphics.Bitmap;

public interface CropperCallback {
    void onCropped(Bitmap bitmap);
}
