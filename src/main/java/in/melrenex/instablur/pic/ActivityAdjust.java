/*
 * Shows the image passed as the intent's data URI in a GPUImageView and attaches an AdjustBar to
 * the bottom bar to edit it. Applying, through either the bar's onApplyDone callback or the apply
 * menu item, hands the view to AsyncImageLoader to save and returns the saved URI with RESULT_OK
 * before finishing. Hiding the bar ends the screen with RESULT_CANCELED. Every exit goes through
 * the overridden finish(), so each one plays the exit slide animation.
 */
package in.melrenex.instablur.pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import in.melrenex.instablur.pic.editorbar.AdjustBar;
import in.melrenex.instablur.pic.editorbar.BaseEditorBar;
import in.melrenex.instablur.pic.utils.AsyncImageLoader;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class ActivityAdjust extends ToolBarAcitivity {


    private AdjustBar mAdjustBar;
    private GPUImageView mGPUImageView;

    @Override
    protected Activity thisActivity() {
        return this;
    }

    @Override
    protected int getMenuId() {
        return R.menu.editor;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.start_slide_in, R.anim.start_slide_out);
        setContentView(R.layout.activity_adjust);
        setDisplayHomeAsUpEnabled(true);
        mGPUImageView = ((GPUImageView) findViewById(R.id.gpuimage));
        mGPUImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        // The caller must pass the image as the intent data; the view loads it straight from that
        // URI.
        mGPUImageView.setImage(getIntent().getData());
        // Only the red, green and blue channels are passed on and the alpha byte is dropped; here
        // each channel is 0xCE, that is 206.
        int _floating_bg_color = 0xFFCECECE;
        mGPUImageView.setBackgroundColor(Color.red(_floating_bg_color),
                Color.green(_floating_bg_color),
                Color.blue(_floating_bg_color));
        mAdjustBar = new AdjustBar(new BaseEditorBar.IOnHiddenListener() {
            @Override
            public void onHidden() {
                // Hiding the bar without applying ends the screen with a cancelled result and no
                // data URI.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }

            @Override
            public void onApplyDone(boolean isChangesMade) {
                // The save runs whether isChangesMade is true or false, and it is given the view
                // itself rather than the source URI.
                AsyncImageLoader.getInstance().startSaveImage(ActivityAdjust.this, mGPUImageView,
                        new AsyncImageLoader.SaveTempProcessListener() {
                            @Override
                            public void onSaveFinished(Uri resultUri) {
                                // The saved file reaches the caller as the result intent's data
                                // URI.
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
            public Activity getActivity() {
                return ActivityAdjust.this;
            }
        }, (FrameLayout) findViewById(R.id.bottom_bar_adjust),mGPUImageView);
        mAdjustBar.enableStick();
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
        // Called after super.finish() so the exit animation replaces the default one on every
        // finish path, including the save callbacks.
        overridePendingTransition(R.anim.exit_slide_out, R.anim.exit_slide_in);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes without calling setResult, so the caller gets Android's default
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_apply) {
            // Same save-and-return path as onApplyDone, started from the toolbar's apply item
            // instead of the bar.
            AsyncImageLoader.getInstance().startSaveImage(this, mGPUImageView,
                    new AsyncImageLoader.SaveTempProcessListener() {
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
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
