/*
 * Shared base for Robolectric screen tests. open writes a two-colour PNG to a temp file and starts
 * the activity with an ACTION_VIEW intent on its file Uri. waitFor polls a condition while
 * draining the main looper. resultImage waits for the activity to finish and decodes the file its
 * result points to. rows unwraps a horizontal list's inner row.
 */
package in.melrenex.instablur.pic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /** Opens a screen with a PNG file whose top-left quarter is red and the rest blue. */
    static <T extends Activity> T open(Class<T> screen, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Integer halves: for 40×20 the red block covers x 0–19 and y 0–9, and an odd size leaves
        // its middle column or row blue.
        for (int x = 0; x < width / 2; x++)
            for (int y = 0; y < height / 2; y++)
                bitmap.setPixel(x, y, Color.RED);
        File file = File.createTempFile("image", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Robolectric.buildActivity(screen, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of a 20 ms sleep plus a looper idle, about five seconds, before the
        // assertion below fails with "timed out".
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for RESULT_OK and decodes the result's image file. */
    static Bitmap resultImage(Activity activity) throws InterruptedException {
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getData().getPath());
    }

    static ViewGroup rows(View listView) {
        // Child 0 is the LinearLayout that the HorizontalListView stub adds in its constructor,
        // which holds one view per adapter item.
        return (ViewGroup) ((ViewGroup) listView).getChildAt(0);
    }
}
