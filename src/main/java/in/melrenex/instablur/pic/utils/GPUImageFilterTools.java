/*
 * Maps filter types to display words and to new GPUImage filters, for the filter bar and its
 * thumbnails.
 */
package in.melrenex.instablur.pic.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

public class GPUImageFilterTools {

    public enum FilterType { NORMAL, GRAYSCALE, SEPIA, BLUR }

    /** names.get(i) is the word for filters.get(i). */
    public static class FilterList {
        public final List<String> names = Arrays.asList("Normal", "Grayscale", "Sepia", "Blur");
        /**
         * Taken from values(), so a new type also needs its word at the same position in names.
         */
        public final List<FilterType> filters = Arrays.asList(FilterType.values());
    }

    public static FilterList getList() {
        return new FilterList();
    }

    /**
     * Builds a new filter on every call, which FilterBar's identity check depends on.
     */
    public static GPUImageFilter getFilter(Context context, FilterType type) {
        switch (type) {
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SEPIA:
                return new GPUImageSepiaFilter();
            case BLUR:
                return new GPUImageGaussianBlurFilter();
            default:
                // NORMAL lands here: the base GPUImageFilter draws the image unchanged.
                return new GPUImageFilter();
        }
    }
}
