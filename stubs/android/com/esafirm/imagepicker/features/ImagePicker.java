// Stand-in for the esafirm ImagePicker library (com.esafirm.imagepicker): starts the system image
// picker (ACTION_GET_CONTENT) or camera and turns the result into files under the cache directory.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    static final int RC_IMAGE_PICKER = 553;
    private static final String TAG = "ImagePicker";

    // The pick result comes back in the caller's onActivityResult, so the settings of the last
    // start are kept here for getImages.
    private static Context appContext;
    private static int pickLimit = Integer.MAX_VALUE;
    private static String pickDirectory = "ImagePicker";
    private static Intent lastData;
    private static List<Image> lastImages;

    private final Activity activity;
    private boolean multi = true;
    private int limit = Integer.MAX_VALUE;
    private String title;
    private String directory = "ImagePicker";

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public static CameraOnly cameraOnly() {
        return new CameraOnly();
    }

    /** The system picker has no folder view or toolbar of its own; these settings keep the callers' chains. */
    public ImagePicker returnMode(ReturnMode mode) {
        // The mode is dropped here, while the library's own picker screen uses it to decide when
        // to return.
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        return this;
    }

    public ImagePicker toolbarArrowColor(int color) {
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker single() {
        multi = false;
        return this;
    }

    public ImagePicker multi() {
        multi = true;
        return this;
    }

    public ImagePicker limit(int limit) {
        this.limit = limit;
        return this;
    }

    public ImagePicker imageDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi && limit > 1)
                .putExtra(Intent.EXTRA_TITLE, title);
        remember(activity, multi ? limit : 1, directory);
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static class CameraOnly {
        /** Without EXTRA_OUTPUT the camera hands back a thumbnail Bitmap, which getImages saves. */
        public void start(Activity activity) {
            remember(activity, 1, "Camera");
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), RC_IMAGE_PICKER);
        }
    }

    private static void remember(Activity activity, int limit, String directory) {
        appContext = activity.getApplicationContext();
        pickLimit = limit;
        pickDirectory = directory;
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    public static Image getFirstImageOrNull(Intent data) {
        List<Image> images = getImages(data);
        return images.isEmpty() ? null : images.get(0);
    }

    /** The picked images as files; empty when the intent carries none. */
    public static List<Image> getImages(Intent data) {
        if (data != null && data == lastData) {
            return lastImages;
        }
        List<Image> images = new ArrayList<>();
        if (data == null || appContext == null) {
            return images;
        }
        Object shot = data.getExtras() == null ? null : data.getExtras().get("data");
        if (shot instanceof Bitmap) {
            File file = newFile("jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) shot).compress(Bitmap.CompressFormat.JPEG, 95, out);
                images.add(new Image(file.getPath()));
            } catch (IOException e) {
                Log.w(TAG, "could not save the photo", e);
            }
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // The limit only cuts the list after the pick, whereas the library's picker screen
            // stops the user selecting more.
            if (images.size() >= pickLimit) {
                break;
            }
            String path = toPath(uri);
            if (path != null) {
                images.add(new Image(path));
            }
        }
        lastData = data;
        lastImages = images;
        return images;
    }

    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(appContext.getContentResolver().getType(uri));
            File file = newFile(extension == null ? "jpg" : extension);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "could not read " + uri, e);
            return null;
        }
    }

    private static File newFile(String extension) {
        File dir = new File(appContext.getCacheDir(), pickDirectory);
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + "." + extension);
    }
}
