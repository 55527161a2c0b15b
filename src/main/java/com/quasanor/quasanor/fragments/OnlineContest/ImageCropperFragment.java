/*
 * Loads a picked image into a cropping view, scaling it so that its longer side is 1280 px. The
 * user can turn it in 90° steps and toggle between fit and crop framing. The picker result arrives
 * in onActivityResult under request code 1, which is the only place the bitmap is set, so a rotate
 * tap before that only logs. Rotations act on the scaled bitmap and replace it each time.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.fenchtose.nocropper.CropperCallback;
import com.fenchtose.nocropper.CropperView;
import com.fxn.pix.Pix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one image, rotate or snap it, and crop it. The crop is saved as a PNG in the
 * cache, and its path is sent under "image" to ContestUploadVideoOrImageFragment.
 */
public class ImageCropperFragment extends Fragment {
    private static final String TAG = "ImageCropperFragment";


    @BindView(R.id.cropper_view)
    CropperView cropperImageView;
    @BindView(R.id.crop_button)
    Button cropButton;
    @BindView(R.id.cropped_image)
    ImageView croppedImage;

    /**
     * False means the next snap fits the whole image; each snap flips the flag, so taps alternate
     * fit, crop, fit.
     */
    private boolean isSnappedToCenter = false;

    /**
     * The bitmap currently in the cropper; it is replaced by the scaled copy and again on each
     * rotation.
     */
    private Bitmap mBitmap;
    private Bitmap originalBitmap;

    List<String> imageList = new ArrayList<>();

    private int rotationCount = 0;

    public ImageCropperFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image_cropper, container, false);
        ButterKnife.bind(this, view);

        Config.activeFragment = this;

        return view;
    }

    @OnClick(R.id.rotate_button)
    public void onImageRotateClicked() {
        rotateImage();
    }

    @OnClick(R.id.snap_button)
    public void snap() {
        if (isSnappedToCenter) {
            cropperImageView.cropToCenter();
        } else {
            cropperImageView.fitToCenter();
        }
        isSnappedToCenter = !isSnappedToCenter;
    }

    @OnClick(R.id.select_image_button)
    public void open() {

        // Request code 1 must match the check in onActivityResult, where the picked path is read.
        Pix.start(this, 1);
    }

    @OnClick(R.id.crop_button)
    public void cropped() {
        // The crop runs asynchronously and delivers the cut bitmap to the callback.
        cropperImageView.getCroppedBitmapAsync(new CropperCallback() {
            @Override
            public void onCropped(Bitmap bitmap) {

                // The crop goes to a cache file and only its path into the arguments, which the
                // saved state keeps. PNG is lossless, so the quality value has no effect.
                File file = new File(getActivity().getCacheDir(), "contest_" + Utils.getTimeStamp() + ".png");
                // Try-with-resources closes the stream on both paths; a write failure returns
                // before any navigation, so the user stays here.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    Log.e(TAG, "could not save the crop", e);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("image", file.getPath());

                Fragment fragment = new ContestUploadVideoOrImageFragment();
                fragment.setArguments(bundle);

                // Replaces without a back-stack entry, so Back does not return to this cropper.
                getFragmentManager().beginTransaction()
                        .replace(R.id.main_frame, fragment)
                        .commit();
            }
        });
    }

    private void rotateImage() {
        if (mBitmap == null) {
            Log.e(TAG, "bitmap is not loaded yet");
            return;
        }
        // Each call rotates the current bitmap a further 90°, so four taps restore the
        // orientation. Odd taps swap the sides; for example, 1280x960 becomes 960x1280.
        mBitmap = rotateBitmap(mBitmap, 90);
        cropperImageView.setImageBitmap(mBitmap);
    }

    private Bitmap rotateBitmap(Bitmap original, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The matrix carries the rotation, and filter=true smooths the resampled pixels.
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {

            imageList.clear();
            // Replaces the list with the picker's results; only the first path is used.
            imageList = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);

            mBitmap = BitmapFactory.decodeFile(imageList.get(0));
            if (mBitmap == null) {
                Log.e(TAG, "could not decode image");
                return;
            }
            originalBitmap = mBitmap;

            Log.i(TAG, "bitmap: " + mBitmap.getWidth() + " " + mBitmap.getHeight());

            // For example, a 4000x3000 image gives a scale of 3.125 and becomes 1280x960, while a
            // 640x480 image gives 0.5 and is enlarged to 1280x960.
            float scale = Math.max(mBitmap.getWidth(), mBitmap.getHeight()) / 1280f;
            Log.i(TAG, "scaled: " + scale + " - " + (1 / scale));

            // Max zoom follows the view width; for example, a view 1080 px wide gives 1.6875.
            // Before layout the width is 0, so the code waits for the first pre-draw, removes the
            // listener so it runs once, and returns true so drawing goes on.
            if (cropperImageView.getWidth() != 0) {
                cropperImageView.setMaxZoom(cropperImageView.getWidth() * 2 / 1280f);
            } else {
                cropperImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        cropperImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        cropperImageView.setMaxZoom(cropperImageView.getWidth() * 2 / 1280f);
                        return true;
                    }
                });
            }

            // The int casts truncate, so a side may land one pixel under the exact quotient.
            mBitmap = Bitmap.createScaledBitmap(mBitmap, (int) (mBitmap.getWidth() / scale), (int) (mBitmap.getHeight() / scale), true);
            cropperImageView.setImageBitmap(mBitmap);
        }
    }
}
