/*
 * Turns three SeekBars into one filter group on the GPU view. When shown, the bar records the
 * view's filter and resets the SeekBars. Each later change rebuilds brightness, contrast and
 * saturation from all three positions and stacks them after that recorded filter, so moves never
 * compound. Apply reports a change when any SeekBar is off neutral and leaves the group on the
 * view; cancel puts the recorded filter back.
 */
package in.melrenex.instablur.pic.editorbar;

import android.widget.FrameLayout;
import android.widget.SeekBar;

import in.melrenex.instablur.pic.R;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Brightness, contrast and saturation over the view's filter; each SeekBar has 100 as neutral. */
public class AdjustBar extends BaseEditorBar implements SeekBar.OnSeekBarChangeListener {

    private static final int NEUTRAL = 100;

    private final GPUImageView mGPUImageView;
    /**
     * Index 0 is brightness, 1 contrast and 2 saturation, the order that value(i) callers rely on.
     */
    private final SeekBar[] mSeekBars = new SeekBar[3];
    private GPUImageFilter mFilterBefore;

    public AdjustBar(IOnHiddenListener listener, FrameLayout container, GPUImageView gpuImageView) {
        super(listener, container, R.layout.bar_adjust);
        mGPUImageView = gpuImageView;
        int[] ids = {R.id.sb_brightness, R.id.sb_contrast, R.id.sb_saturation};
        for (int i = 0; i < ids.length; i++) {
            mSeekBars[i] = (SeekBar) mView.findViewById(ids[i]);
            mSeekBars[i].setOnSeekBarChangeListener(this);
        }
    }

    private float value(int i) {
        // Progress over 100, so the neutral position gives 1.0 and 150 gives 1.5.
        return mSeekBars[i].getProgress() / (float) NEUTRAL;
    }

    @Override
    protected void onShow() {
        mFilterBefore = mGPUImageView.getFilter();
        // Not showing yet: these put no filter on the view.
        for (SeekBar seekBar : mSeekBars)
            seekBar.setProgress(NEUTRAL);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // show() calls onShow before adding the view to its container, so the resets in onShow
        // arrive here while the bar is not showing and are dropped.
        if (!isShowing())
            return;
        GPUImageBrightnessFilter brightness = new GPUImageBrightnessFilter();
        // Brightness is an offset with 0 as neutral: progress 150 gives 1.5 - 1 = 0.5.
        brightness.setBrightness(value(0) - 1);
        GPUImageContrastFilter contrast = new GPUImageContrastFilter();
        contrast.setContrast(value(1));
        GPUImageSaturationFilter saturation = new GPUImageSaturationFilter();
        saturation.setSaturation(value(2));
        mGPUImageView.setFilter(new GPUImageFilterGroup(Arrays.asList(mFilterBefore, brightness, contrast, saturation)));
        mGPUImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected boolean onApply() {
        // Only positions count: a SeekBar moved off 100 and back again reports no change.
        for (SeekBar seekBar : mSeekBars)
            if (seekBar.getProgress() != NEUTRAL)
                return true;
        return false;
    }

    @Override
    protected void onCancel() {
        mGPUImageView.setFilter(mFilterBefore);
        mGPUImageView.requestRender();
    }
}
