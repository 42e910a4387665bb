/*
 * Crops a 200 by 100 image using ratio buttons and touch drags, applies from the menu, and reads
 * back the saved size and corner pixels.
 */
package in.melrenex.instablur.pic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import in.melrenex.instablur.pic.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class ActivityCropTest extends ScreenTest {

    private ActivityCrop activity;

    @Before
    public void openCrop() throws Exception {
        activity = open(ActivityCrop.class, 200, 100);
    }

    /** Drags between two points given in image pixels. */
    private void drag(float... points) {
        CropImageView cropView = activity.findViewById(R.id.crop_imageview);
        // Maps image pixels into view coordinates; the crop view maps them back with the inverse
        // matrix.
        cropView.getImageMatrix().mapPoints(points);
        cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, points[2], points[3], 0));
    }

    private void assertSaved(int width, int height, int topLeft, int bottomRight) throws Exception {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        Bitmap saved = resultImage(activity);
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
        assertEquals(topLeft, saved.getPixel(0, 0));
        assertEquals(bottomRight, saved.getPixel(width - 1, height - 1));
    }

    @Test
    public void squareRatioSavesTheCentredSquare() throws Exception {
        activity.findViewById(R.id.ratio_1_1).performClick();
        // A 1:1 ratio on 200 by 100 gives a 100 by 100 frame from x 50 to x 150.
        assertSaved(100, 100, Color.RED, Color.BLUE);
    }

    @Test
    public void freeFrameShrunkAtACornerSavesItsPart() throws Exception {
        // The free frame covers the whole image. Grabbing its bottom-right corner and dragging to
        // (100, 50) keeps the top-left anchor at (0, 0), so the frame becomes 100 by 50.
        drag(200, 100, 100, 50);
        assertSaved(100, 50, Color.RED, Color.RED);
    }

    @Test
    public void resizeKeepsTheRatioAndMovesStayOnTheImage() throws Exception {
        activity.findViewById(R.id.ratio_1_1).performClick();
        // Starting from the 50..150 square, the corner drag gives width 140 and height 80, and the
        // ratio cuts both to 80, giving the frame (50, 0, 130, 80). The following move of (410,
        // -50) is clamped to (70, 0), ending at (120, 0, 200, 80).
        drag(150, 100, 190, 80);
        drag(90, 40, 500, -10);
        assertSaved(80, 80, Color.BLUE, Color.BLUE);
    }

    @Test
    public void upFinishesWithoutResult() {
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
