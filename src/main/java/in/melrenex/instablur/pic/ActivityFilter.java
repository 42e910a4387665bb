/*
 * Shows the incoming image, resolved to a local file URI, in a GPUImageView above a horizontal
 * list of filters from GPUImageFilterTools. Each row's thumbnail is that same image run through
 * the row's filter by a Glide transformation, and tapping a row builds the filter and renders it
 * on the main view. The adapter reads the activity's mUri, so it must be set before the list is
 * attached.
 */
package in.melrenex.instablur.pic;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meetme.android.horizontallistview.HorizontalListView;

import in.melrenex.instablur.pic.cropper.Utils;
import in.melrenex.instablur.pic.utils.GPUFilterTransformation;
import in.melrenex.instablur.pic.utils.GPUImageFilterTools;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class ActivityFilter extends ToolBarAcitivity {


    private HorizontalListView mFilterLv;
    private FilterAdapter mAdapter;
    private GPUImageView mGPUImageView;
    /**
     * File URI shared by the main view and every thumbnail.
     */
    private Uri mUri;

    @Override
    protected Activity thisActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        mFilterLv = (HorizontalListView) findViewById(R.id.hlv_filters);
        mAdapter = new FilterAdapter(this);
        Uri uri = getIntent().getData();
        // Assigned before setAdapter below, since getView reads it once rows start being drawn.
        mUri = Uri.fromFile(Utils.getFileFromUri(this, uri));
        mGPUImageView = (GPUImageView) findViewById(R.id.gpuimage);
        mGPUImageView.setImage(mUri);
        mFilterLv.setAdapter(mAdapter);
        mFilterLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A new filter is built from the tapped type each time and replaces the previous
                // one, so filters do not stack.
                GPUImageFilter filter = GPUImageFilterTools.getFilter(getApplicationContext(),
                        mAdapter.getItem(i));
                mGPUImageView.setFilter(filter);
                // Asks the view to redraw so the new filter shows at once.
                mGPUImageView.requestRender();
            }
        });
    }


    private static class FilterAdapter extends BaseAdapter {
        /**
         * Typed as ActivityFilter rather than Activity so the nested class can read the private
         * mUri.
         */
        private ActivityFilter activity;
        private LayoutInflater mInflater;
        private GPUImageFilterTools.FilterList filterList;

        FilterAdapter(ActivityFilter activity) {
            this.activity = activity;
            this.mInflater = activity.getLayoutInflater();
            this.filterList = GPUImageFilterTools.getList();
        }

        @Override
        public int getCount() {
            // The count comes from names while items come from filters, so position i must mean
            // the same filter in both lists and they must be equal in length.
            return filterList.names.size();
        }

        @Override
        public GPUImageFilterTools.FilterType getItem(int i) {
            return filterList.filters.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are unused; every row reports 0.
            return 0;
        }

        @Override
        public View getView(int position, View row, ViewGroup viewGroup) {
            FilterHolder holder;
            if (row != null) {
                holder = (FilterHolder) row.getTag();
            } else {
                row = mInflater.inflate(R.layout.adapter_filter_row, viewGroup, false);
                holder = new FilterHolder(row);
                row.setTag(holder);
            }
            holder.tvName.setText(filterList.names.get(position));
            // Each thumbnail loads the source URI through Glide and applies this row's filter type
            // with GPUFilterTransformation, so rows differ only by filter.
            Glide.with(activity).load(activity.mUri).bitmapTransform(new GPUFilterTransformation(activity, getItem(position))).into(holder.imThumb);
            return row;
        }

        private static class FilterHolder {

            private final TextView tvName;
            private final ImageView imThumb;

            FilterHolder(View v) {
                tvName = (TextView) v.findViewById(R.id.row_tv_filtername);
                imThumb = (ImageView) v.findViewById(R.id.row_im_filtethumb);
            }
        }
    }
}
