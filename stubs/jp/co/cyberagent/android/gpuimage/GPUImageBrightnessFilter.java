/* Stand-in for GPUImage 1.x, an OpenGL renderer: no pixel work. */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    public void setBrightness(float brightness) {
    }
}
