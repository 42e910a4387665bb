package in.melrenex.instablur.pic.editorbar;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import in.melrenex.instablur.pic.R;

/**
 * A tool's bar in a container that bars may share. Apply reports whether anything changed and hides
 * the bar unless stuck; cancel undoes the bar's changes and hides it.
 */
public abstract class BaseEditorBar {

    public interface IOnHiddenListener {
        void onHidden();

        void onApplyDone(boolean isChangesMade);

        Activity getActivity();
    }

    protected final IOnHiddenListener mListener;
    protected final View mView;
    private final FrameLayout mContainer;
    private boolean mStick;

    public BaseEditorBar(IOnHiddenListener listener, FrameLayout container, int layoutId) {
        mListener = listener;
        mContainer = container;
        mView = listener.getActivity().getLayoutInflater().inflate(layoutId, container, false);
        View apply = mView.findViewById(R.id.bar_apply);
        if (apply != null) {
            apply.setOnClickListener(v -> {
                mListener.onApplyDone(onApply());
                if (!mStick)
                    hide();
            });
            mView.findViewById(R.id.bar_cancel).setOnClickListener(v -> cancel());
        }
    }

    /** Puts this bar in its container in place of whichever bar was there. */
    public void show() {
        if (isShowing())
            return;
        onShow();
        mContainer.removeAllViews();
        mContainer.addView(mView);
    }

    /** Shows the bar and keeps it shown after apply. */
    public void enableStick() {
        mStick = true;
        show();
    }

    /** Cancels the bar if it is showing. */
    public boolean onBackPressed() {
        if (!isShowing())
            return false;
        cancel();
        return true;
    }

    protected boolean isShowing() {
        return mView.getParent() == mContainer;
    }

    private void cancel() {
        onCancel();
        hide();
    }

    private void hide() {
        mContainer.removeView(mView);
        mListener.onHidden();
    }

    protected void onShow() {
    }

    /** Returns whether anything changed. */
    protected boolean onApply() {
        return false;
    }

    /** Undoes what the bar changed since it was shown. */
    protected void onCancel() {
    }
}
