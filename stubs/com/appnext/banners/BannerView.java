/* Stand-in for the Appnext ad service: no network. */
package com.appnext.banners;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class BannerView extends View {

    private BannerSize mSize;
    private String mPlacementId;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setVisibility(GONE);
    }

    public void setBannerSize(BannerSize size) {
        mSize = size;
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    /**
     * Only turns the grey box visible, with no ad content fetched or drawn.
     */
    public void loadAd(BannerAdRequest request) {
        if (mSize != null && mPlacementId != null)
            setVisibility(VISIBLE);
    }
}
