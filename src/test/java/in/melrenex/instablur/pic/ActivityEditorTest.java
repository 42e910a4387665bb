/*
 * Exercises the editor through its tool rows, indexed 0 filter, 1 adjust and 2 text as in Tool,
 * and through the bars those rows put in the control panel.
 */
package in.melrenex.instablur.pic;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.*;

import org.junit.Before;
import org.junit.Test;

public class ActivityEditorTest extends ScreenTest {

    private ActivityEditor activity;
    private GPUImageView gpuImage;
    private ViewGroup tools;
    private ViewGroup panel;

    @Before
    public void openEditor() throws Exception {
        activity = open(ActivityEditor.class, 40, 20);
        gpuImage = activity.findViewById(R.id.gpuimage);
        tools = rows(activity.findViewById(R.id.hlv_tools));
        panel = activity.findViewById(R.id.control_panel);
    }

    private TextView toolName(int tool) {
        return tools.getChildAt(tool).findViewById(R.id.row_tv_toolname);
    }

    private boolean selected(int tool) {
        // A row counts as selected when its name is drawn in the color_selected color.
        return toolName(tool).getCurrentTextColor() == activity.getColor(R.color.color_selected);
    }

    private void click(int id) {
        panel.findViewById(id).performClick();
    }

    /**
     * Opens the filter bar and taps a filter row; rows follow FilterType order, so row 1 is
     * grayscale and row 2 sepia.
     */
    private void pickFilter(int row) {
        tools.getChildAt(0).performClick();
        rows(panel.findViewById(R.id.hlv_filters)).getChildAt(row).performClick();
    }

    @Test
    public void toolRowsShowTheirBarsAndBackClosesThem() {
        assertNotNull(gpuImage.getDrawable());
        assertEquals("Text", toolName(2).getText());
        pickFilter(0);
        assertTrue(selected(0));
        tools.getChildAt(1).performClick();
        // Showing a bar empties the panel first, so only the adjust bar is left.
        assertEquals(1, panel.getChildCount());
        assertNotNull(panel.findViewById(R.id.sb_brightness));
        assertTrue(selected(1) && !selected(0));
        // The test expects the first back to cancel the showing bar and, once no bar is shown, the
        // second back to finish the screen.
        activity.onBackPressed();
        assertEquals(0, panel.getChildCount());
        assertFalse(selected(1) || activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedFilterIsOnViewAndCancelPutsEarlierBack() {
        GPUImageFilter before = gpuImage.getFilter();
        pickFilter(1);
        assertTrue(gpuImage.getFilter() instanceof GPUImageGrayscaleFilter);
        click(R.id.bar_cancel);
        // Cancel puts back the very instance recorded when the bar was shown.
        assertSame(before, gpuImage.getFilter());
    }

    @Test
    public void adjustingKeepsTheFilterAppliedBefore() {
        pickFilter(2);
        click(R.id.bar_apply);
        tools.getChildAt(1).performClick();
        ((SeekBar) panel.findViewById(R.id.sb_brightness)).setProgress(150);
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) gpuImage.getFilter()).getFilters();
        assertTrue(filters.get(0) instanceof GPUImageSepiaFilter);
        assertTrue(filters.get(1) instanceof GPUImageBrightnessFilter);
    }

    @Test
    public void appliedTextBecomesStickerAndEmptyTextAddsNone() {
        ViewGroup stickers = activity.findViewById(R.id.text_sticker_root);
        tools.getChildAt(2).performClick();
        ((TextView) panel.findViewById(R.id.et_text)).setText("Hello");
        click(R.id.bar_apply);
        assertEquals("Hello", ((TextView) stickers.getChildAt(0)).getText().toString());
        // The first apply cleared the field, so this apply sees empty text and adds no sticker.
        tools.getChildAt(2).performClick();
        click(R.id.bar_apply);
        assertEquals(1, stickers.getChildCount());
    }
}
