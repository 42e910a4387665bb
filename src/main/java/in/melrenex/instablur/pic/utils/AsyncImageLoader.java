/*
 * Runs a bitmap source on a new thread, writes the result as PNG to a fresh cache file, and posts
 * the file's URI, or an error, to the listener on the activity's UI thread. The GPU view's capture
 * and a ready bitmap both feed this same path.
 */
package in.melrenex.instablur.pic.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Saves images to new cache files off the UI thread and reports on the UI thread. */
public class AsyncImageLoader {

    private static final AsyncImageLoader sInstance = new AsyncImageLoader();

    public interface SaveTempProcessListener {
        void onSaveFinished(Uri resultUri);

        void onSaveError();
    }

    public static AsyncImageLoader getInstance() {
        return sInstance;
    }

    public void startSaveImage(Activity activity, GPUImageView view, SaveTempProcessListener listener) {
        // The capture itself runs on the worker thread, inside source.call().
        startSave(activity, view::capture, listener);
    }

    public void startSaveImage(Activity activity, Bitmap bitmap, SaveTempProcessListener listener) {
        startSave(activity, () -> bitmap, listener);
    }

    private void startSave(Activity activity, Callable<Bitmap> source, SaveTempProcessListener listener) {
        new Thread(() -> {
            Uri uri = null;
            try {
                Bitmap image = source.call();
                if (image != null) {
                    // createTempFile picks a new unique name each time, so saves never overwrite
                    // one another.
                    File file = File.createTempFile("image", ".png", activity.getCacheDir());
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // A null image, a false compress or any exception leaves uri null and
                        // reports onSaveError.
                        if (image.compress(Bitmap.CompressFormat.PNG, 100, out))
                            uri = Uri.fromFile(file);
                    }
                }
            } catch (Exception e) {
                uri = null;
            }
            Uri resultUri = uri;
            activity.runOnUiThread(() -> {
                if (resultUri != null)
                    listener.onSaveFinished(resultUri);
                else
                    listener.onSaveError();
            });
        }).start();
    }
}
