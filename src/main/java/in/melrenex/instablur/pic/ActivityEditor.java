/*
 * Main editing screen: the incoming image URI is resolved to a local file and shown in a
 * GPUImageView, while a horizontal list offers filter, adjust and text tools. Tapping a tool shows
 * the matching editor bar and highlights that tool; all three bars share the control panel frame,
 * and the filter and adjust bars also share the image view. When a bar hides, onHidden resets the
 * highlight to Tool.NONE. Back presses are offered to each bar in turn before the activity handles
 * them.
 */
package in.melrenex.instablur.pic;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meetme.android.horizontallistview.HorizontalListView;

import in.melrenex.instablur.pic.cropper.Utils;
import in.melrenex.instablur.pic.editorbar.AdjustBar;
import in.melrenex.instablur.pic.editorbar.BaseEditorBar;
import in.melrenex.instablur.pic.editorbar.FilterBar;
import in.melrenex.instablur.pic.editorbar.TextBar;
import in.melrenex.instablur.pic.editorbar.Tool;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class ActivityEditor extends ToolBarAcitivity implements BaseEditorBar.IOnHiddenListener {


    private ToolAdapter mAdapter;
    private HorizontalListView mToolLv;

    private GPUImageView mGPUImageView;
    private FrameLayout frameLayout;
    /**
     * Typed as BaseEditorBar so show() and onBackPressed() are called the same way on each; all
     * three are built in onCreate before any tap can reach the list listener.
     */
    private BaseEditorBar mFilterBar;
    private BaseEditorBar mAdjustBar;
    private BaseEditorBar mTextBar;

    @Override
    protected Activity thisActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        Uri uri = getIntent().getData();
        // Everything below gets this file URI built from the resolved file, not the intent's
        // original URI.
        final Uri fileUri = Uri.fromFile(Utils.getFileFromUri(this, uri));
        mToolLv = (HorizontalListView) findViewById(R.id.hlv_tools);
        mAdapter = new ToolAdapter(this);
        mToolLv.setAdapter(mAdapter);
        mToolLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position follows mTools order: 0 filter, 1 adjust, 2 text; NONE is never in the
                // list, so every tap opens one of the three bars.
                Tool tool = mAdapter.getItem(i);
                if (tool == Tool.FILTER) {
                    mFilterBar.show();
                } else if (tool == Tool.ADJUST) {
                    mAdjustBar.show();
                } else if (tool == Tool.TEXT) {
                    mTextBar.show();
                }
                // Recording the selection and notifying redraws the rows so only the tapped tool
                // is tinted.
                mAdapter.mSelectedTool = tool;
                mAdapter.notifyDataSetChanged();
            }
        });
        mGPUImageView = (GPUImageView) findViewById(R.id.gpuimage);
        mGPUImageView.setImage(fileUri);
        frameLayout = (FrameLayout) findViewById(R.id.control_panel);
        // The anonymous subclass supplies the resolved file URI through getUri().
        mFilterBar = new FilterBar(this, frameLayout, mGPUImageView) {
            @Override
            public Uri getUri() {
                return fileUri;
            }
        };
        mAdjustBar = new AdjustBar(this, frameLayout, mGPUImageView);
        // The text bar also gets the frame that holds text stickers over the image.
        mTextBar = new TextBar(this,
                frameLayout,
                (FrameLayout) findViewById(R.id.text_sticker_root));
    }

    @Override
    public void onBackPressed() {
        // Each bar's onBackPressed returns true when it consumed the press; evaluation stops at
        // the first true, so at most one bar handles it and the activity closes only if none did.
        if (!mFilterBar.onBackPressed()
                &&
                !mAdjustBar.onBackPressed()
                &&
                !mTextBar.onBackPressed())
            super.onBackPressed();
    }

    @Override
    public void onHidden() {
        // Clearing the selection untints every row once a bar hides.
        mAdapter.mSelectedTool = Tool.NONE;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onApplyDone(boolean isChangesMade) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Adapter for the fixed three-item tool list; mSelectedTool is set by the activity and decides
     * which row is drawn highlighted.
     */
    private static class ToolAdapter extends BaseAdapter {
        private Activity activity;
        private LayoutInflater mInflater;
        private List<Tool> mTools;
        Tool mSelectedTool = Tool.NONE;

        ToolAdapter(Activity activity) {
            this.activity = activity;
            this.mInflater = activity.getLayoutInflater();
            mTools = new ArrayList<>();
            mTools.add(Tool.FILTER);
            mTools.add(Tool.ADJUST);
            mTools.add(Tool.TEXT);
        }

        @Override
        public int getCount() {
            return mTools.size();
        }

        @Override
        public Tool getItem(int i) {
            return mTools.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are unused; every row reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View row, ViewGroup viewGroup) {
            ToolHolder holder;
            // Recycled rows carry their ToolHolder in the tag, so the child views are looked up
            // only once per inflated row.
            if (row != null) {
                holder = (ToolHolder) row.getTag();
            } else {
                row = mInflater.inflate(R.layout.adapter_tool_row, viewGroup, false);
                holder = new ToolHolder(row);
                row.setTag(holder);
            }
            Tool tool = mTools.get(position);
            holder.tvName.setText(tool.name);
            // The icon is loaded by Glide from the tool's drawable resource.
            Glide.with(activity).load(tool.imgResId).into(holder.imThumb);
            if (tool == mSelectedTool) {
                holder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.color_selected));
                holder.imThumb.setColorFilter(ContextCompat.getColor(activity, R.color.color_selected), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.color_text_enabled));
                holder.imThumb.clearColorFilter();
            }
            return row;
        }

        private static class ToolHolder {

            private final TextView tvName;
            private final ImageView imThumb;

            ToolHolder(View v) {
                tvName = (TextView) v.findViewById(R.id.row_tv_toolname);
                imThumb = (ImageView) v.findViewById(R.id.row_im_toolhumb);
            }
        }
    }
}
