/*
 * Turns the typed text into a draggable TextView in the sticker root on apply, and clears the
 * field for the next one.
 */
package in.melrenex.instablur.pic.editorbar;

import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.melrenex.instablur.pic.R;

/** Adds the typed text as a sticker over the image; a drag moves the sticker. */
public class TextBar extends BaseEditorBar {

    private final FrameLayout mStickerRoot;
    private final EditText mText;

    public TextBar(IOnHiddenListener listener, FrameLayout container, FrameLayout stickerRoot) {
        super(listener, container, R.layout.bar_text);
        mStickerRoot = stickerRoot;
        mText = (EditText) mView.findViewById(R.id.et_text);
    }

    @Override
    protected boolean onApply() {
        String text = mText.getText().toString();
        // Empty text adds nothing and reports no change, though the base class still hides the
        // bar.
        if (text.isEmpty())
            return false;
        TextView sticker = new TextView(mListener.getActivity());
        sticker.setText(text);
        float[] down = new float[2];
        sticker.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // down keeps the touch's offset from the sticker's translation, so later moves
                // shift the sticker by the finger's travel without jumping it to the finger.
                down[0] = event.getRawX() - v.getTranslationX();
                down[1] = event.getRawY() - v.getTranslationY();
            } else {
                v.setTranslationX(event.getRawX() - down[0]);
                v.setTranslationY(event.getRawY() - down[1]);
            }
            // Consuming every event, ACTION_DOWN included, is what lets the later moves arrive.
            return true;
        });
        mStickerRoot.addView(sticker, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mText.setText("");
        return true;
    }
}
