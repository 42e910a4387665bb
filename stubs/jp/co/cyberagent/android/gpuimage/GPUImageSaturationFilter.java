/* Stand-in for GPUImage 1.x, an OpenGL renderer: no pixel work. */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {

    private float mSaturation;

    public void setSaturation(float saturation) {
        mSaturation = saturation;
    }
}
