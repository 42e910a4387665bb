/*
 * Checks the filter screen: it opens with a 40×20 test image and the preview must show it. Each
 * row of the filter strip must get a thumbnail and carry the name at the same index in
 * GPUImageFilterTools' list. Tapping the row must leave a filter on the preview of the same class
 * as the one getFilter builds for that index.
 */
package in.melrenex.instablur.pic;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.melrenex.instablur.pic.utils.GPUImageFilterTools;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.Test;

public class ActivityFilterTest extends ScreenTest {

    @Test
    public void showsImageAndFilterRowsAndPutsTappedFilterOnView() throws Exception {
        ActivityFilter activity = open(ActivityFilter.class, 40, 20);
        GPUImageView gpuImage = activity.findViewById(R.id.gpuimage);
        // The preview's drawable must report the 40 px width passed to open, so the test image
        // reached the view.
        assertEquals(40, gpuImage.getDrawable().getIntrinsicWidth());
        ViewGroup rows = rows(activity.findViewById(R.id.hlv_filters));
        GPUImageFilterTools.FilterList list = GPUImageFilterTools.getList();
        assertEquals(list.names.size(), rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView thumb = rows.getChildAt(i).findViewById(R.id.row_im_filtethumb);
            waitFor(() -> thumb.getDrawable() != null);
            assertEquals(list.names.get(i), ((TextView) rows.getChildAt(i).findViewById(R.id.row_tv_filtername)).getText());
            rows.getChildAt(i).performClick();
            assertEquals(GPUImageFilterTools.getFilter(activity, list.filters.get(i)).getClass(),
                    gpuImage.getFilter().getClass());
        }
    }
}
