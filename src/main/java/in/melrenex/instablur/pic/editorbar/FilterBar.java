/*
 * Shows every filter type as a row whose thumbnail is getUri() rendered through that filter by
 * Glide. A tapped row puts a fresh filter of that type on the GPU view. Show records the view's
 * filter, apply compares the view's filter against it, and cancel restores it.
 */
package in.melrenex.instablur.pic.editorbar;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meetme.android.horizontallistview.HorizontalListView;

import in.melrenex.instablur.pic.R;
import in.melrenex.instablur.pic.utils.GPUFilterTransformation;
import in.melrenex.instablur.pic.utils.GPUImageFilterTools;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Lists the filters with thumbnails of getUri(); a tapped filter goes on the GPU view. */
public class FilterBar extends BaseEditorBar {

    private final GPUImageView mGPUImageView;
    /**
     * names and filters share indexes, so row position i names and renders filters.get(i).
     */
    private final GPUImageFilterTools.FilterList mFilterList = GPUImageFilterTools.getList();
    private GPUImageFilter mFilterBefore;

    public FilterBar(IOnHiddenListener listener, FrameLayout container, GPUImageView gpuImageView) {
        super(listener, container, R.layout.bar_filter);
        mGPUImageView = gpuImageView;
        HorizontalListView filterLv = (HorizontalListView) mView.findViewById(R.id.hlv_filters);
        filterLv.setAdapter(new ArrayAdapter<String>(listener.getActivity(), R.layout.adapter_filter_row,
                R.id.row_tv_filtername, mFilterList.names) {
            @Override
            public View getView(int position, View row, ViewGroup viewGroup) {
                // The ArrayAdapter fills the row's name text view from names; only the thumbnail
                // is set here.
                row = super.getView(position, row, viewGroup);
                Glide.with(getContext()).load(getUri())
                        .bitmapTransform(new GPUFilterTransformation(getContext(), mFilterList.filters.get(position)))
                        .into((ImageView) row.findViewById(R.id.row_im_filtethumb));
                return row;
            }
        });
        filterLv.setOnItemClickListener((adapterView, view, i, l) -> {
            // getFilter returns a new instance on each tap, so even re-picking the filter already
            // on the view counts as a change in onApply.
            mGPUImageView.setFilter(GPUImageFilterTools.getFilter(mListener.getActivity(), mFilterList.filters.get(i)));
            mGPUImageView.requestRender();
        });
    }

    /** The image the thumbnails show; none unless a subclass gives one. */
    public Uri getUri() {
        return null;
    }

    @Override
    protected void onShow() {
        mFilterBefore = mGPUImageView.getFilter();
    }

    @Override
    protected boolean onApply() {
        // Identity comparison: any tap since show counts as a change; a bar left untouched does
        // not.
        return mGPUImageView.getFilter() != mFilterBefore;
    }

    @Override
    protected void onCancel() {
        mGPUImageView.setFilter(mFilterBefore);
        mGPUImageView.requestRender();
    }
}
