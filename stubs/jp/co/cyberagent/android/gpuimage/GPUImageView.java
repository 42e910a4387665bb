/* Stand-in for GPUImage 1.x, an OpenGL renderer: no pixel work. */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class GPUImageView extends ImageView {

    private Bitmap mBitmap;
    private GPUImageFilter mFilter = new GPUImageFilter();

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            mBitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            mBitmap = null;
        }
        setImageBitmap(mBitmap);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        // Ignores the argument.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setBackgroundColor(float red, float green, float blue) {
        setBackgroundColor(Color.rgb((int) red, (int) green, (int) blue));
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    public GPUImageFilter getFilter() {
        return mFilter;
    }

    public void requestRender() {
        invalidate();
    }

    /**
     * Returns the decoded image with no filter applied, where the library reads back the filtered
     * render.
     */
    public Bitmap capture() throws InterruptedException {
        return mBitmap;
    }
}
