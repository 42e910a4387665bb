/*
 * Lets the user crop the image passed as the intent data: a CropBar is built over the
 * CropImageView with that URI, and the apply menu item crops the view and saves the resulting
 * bitmap through AsyncImageLoader. The saved file's URI is returned with RESULT_OK before
 * finishing, and every finish plays the exit slide animation. The activity itself is the CropBar's
 * hidden-listener, and its onHidden and onApplyDone leave the result untouched.
 */
package in.melrenex.instablur.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import in.melrenex.instablur.pic.cropper.CropImageView;
import in.melrenex.instablur.pic.editorbar.BaseEditorBar;
import in.melrenex.instablur.pic.editorbar.CropBar;
import in.melrenex.instablur.pic.utils.AsyncImageLoader;

public class ActivityCrop extends ToolBarAcitivity implements BaseEditorBar.IOnHiddenListener {


    private CropImageView mCropImageView;

    @Override
    protected Activity thisActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.start_slide_in, R.anim.start_slide_out);
        setContentView(R.layout.activity_crop);
        setDisplayHomeAsUpEnabled(true);
        mCropImageView = (CropImageView) findViewById(R.id.crop_imageview);
        // The bar is not stored; it gets this activity as listener, the bottom container, the crop
        // view and the source URI.
        new CropBar(this, (FrameLayout) findViewById(R.id.bottom_bar_crop), mCropImageView, getIntent().getData());

    }

    @Override
    protected int getMenuId() {
        return R.menu.editor;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.editor, menu);
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit animation applies to every finish, including the
        // one after saving.
        overridePendingTransition(
                R.anim.exit_slide_out, R.anim.exit_slide_in);
    }

    /**
     * Built with the instance, so it exists before any menu item can start a crop; on success the
     * cropped bitmap itself, not a view, goes to the saver.
     */
    private CropImageView.CropCallback cropCallback = new CropImageView.CropCallback() {

        @Override
        public void onSuccess(Bitmap result) {
            AsyncImageLoader.getInstance().startSaveImage(ActivityCrop.this, result, new AsyncImageLoader.SaveTempProcessListener() {
                @Override
                public void onSaveFinished(Uri resultUri) {
                    Intent resultIntent=new Intent();
                    resultIntent.setData(resultUri);
                    setResult(RESULT_OK,resultIntent);
                    finish();
                }

                @Override
                public void onSaveError() {

                }
            });
        }

        @Override
        public void onError() {
        }
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home finishes without setResult, so the caller gets RESULT_CANCELED.
            finish();
        } else if (item.getItemId() == R.id.action_apply) {
            // The result arrives in cropCallback; the screen finishes only once the save reports
            // success.
            mCropImageView.startCrop(null, cropCallback, null);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onApplyDone(boolean isChangesMade) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
