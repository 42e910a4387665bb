/*
 * Decodes the URI's file into the crop view, wires each ratio button to the frame, and shows
 * itself at once, staying up after apply.
 */
package in.melrenex.instablur.pic.editorbar;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.FrameLayout;

import in.melrenex.instablur.pic.R;
import in.melrenex.instablur.pic.cropper.CropImageView;
import in.melrenex.instablur.pic.cropper.Utils;

/** Loads the image into the crop view and offers the frame's ratios; the screen's menu applies. */
public class CropBar extends BaseEditorBar {

    private static final int[] RATIO_BUTTONS = {R.id.ratio_free, R.id.ratio_1_1, R.id.ratio_4_3, R.id.ratio_16_9};
    /**
     * Paired by index with RATIO_BUTTONS; {0, 0} is the crop view's free ratio.
     */
    private static final int[][] RATIOS = {{0, 0}, {1, 1}, {4, 3}, {16, 9}};

    public CropBar(IOnHiddenListener listener, FrameLayout container, final CropImageView cropImageView, Uri uri) {
        super(listener, container, R.layout.bar_crop);
        // Setting the bitmap re-centres the frame at the view's current ratio, which is the whole
        // image while the ratio is free.
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(Utils.getFileFromUri(listener.getActivity(), uri).getPath()));
        for (int i = 0; i < RATIO_BUTTONS.length; i++) {
            final int[] ratio = RATIOS[i];
            mView.findViewById(RATIO_BUTTONS[i]).setOnClickListener(v -> cropImageView.setRatio(ratio[0], ratio[1]));
        }
        enableStick();
    }
}
