/*
 * Lets Glide render a thumbnail through one filter type, building a new GPUImage and filter on
 * each transform.
 */
package in.melrenex.instablur.pic.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/** Renders a filter type on a thumbnail; the id names the type, so Glide caches each apart. */
public class GPUFilterTransformation extends BitmapTransformation {

    private final Context mContext;
    private final GPUImageFilterTools.FilterType mType;

    public GPUFilterTransformation(Context context, GPUImageFilterTools.FilterType type) {
        super(context);
        // Keeps the application context, so a cached transformation holds no activity.
        mContext = context.getApplicationContext();
        mType = type;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        GPUImage gpuImage = new GPUImage(mContext);
        gpuImage.setImage(toTransform);
        gpuImage.setFilter(GPUImageFilterTools.getFilter(mContext, mType));
        // The result keeps the input's size; outWidth and outHeight are not applied.
        return gpuImage.getBitmapWithFilterApplied();
    }

    @Override
    public String getId() {
        // For example, SEPIA gives GPUFilterTransformation.SEPIA, so cached thumbnails of
        // different types never mix.
        return "GPUFilterTransformation." + mType;
    }
}
