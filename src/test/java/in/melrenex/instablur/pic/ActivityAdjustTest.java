/*
 * Checks the adjust screen: the apply button and the apply menu item both return a saved image,
 * and cancel or up finish the screen.
 */
package in.melrenex.instablur.pic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class ActivityAdjustTest extends ScreenTest {

    @Test
    public void applyButtonAndMenuSaveTheImageAndReturnIt() throws Exception {
        ActivityAdjust byButton = open(ActivityAdjust.class, 40, 20);
        // Applies with every SeekBar still at neutral.
        byButton.findViewById(R.id.bottom_bar_adjust).findViewById(R.id.bar_apply).performClick();
        ActivityAdjust byMenu = open(ActivityAdjust.class, 40, 20);
        byMenu.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        for (Activity activity : new Activity[]{byButton, byMenu}) {
            Bitmap saved = resultImage(activity);
            // With neutral SeekBars the saved image keeps the opened width of 40, and the test
            // expects red at the top-left as in the opened image, for both the button and the menu
            // path.
            assertEquals(40, saved.getWidth());
            assertEquals(Color.RED, saved.getPixel(0, 0));
        }
    }

    @Test
    public void cancelAndUpFinish() throws Exception {
        ActivityAdjust activity = open(ActivityAdjust.class, 4, 4);
        activity.findViewById(R.id.bar_cancel).performClick();
        // Cancel both finishes and sets RESULT_CANCELED; the up path is only checked for
        // finishing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        ActivityAdjust other = open(ActivityAdjust.class, 4, 4);
        other.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing() && other.isFinishing());
    }
}
