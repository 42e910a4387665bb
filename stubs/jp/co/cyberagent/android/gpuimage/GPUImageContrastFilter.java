/* Stand-in for GPUImage 1.x, an OpenGL renderer: no pixel work. */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {

    public void setContrast(float contrast) {
    }
}
