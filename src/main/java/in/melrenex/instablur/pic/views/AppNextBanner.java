/*
 * Wraps a banner ad in a frame layout: every constructor inflates the ad layout and sets up its
 * banner, and loadNextAd later requests an ad into that same banner.
 */
package in.melrenex.instablur.pic.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;

import in.melrenex.instablur.pic.R;

public class AppNextBanner extends FrameLayout {

    @SuppressLint("NewApi")
    public AppNextBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AppNextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppNextBanner(Context context) {
        super(context);
        init();
    }

    public void loadNextAd() {
        View v = findViewById(R.id.ad_banner);
        // The instanceof test also rules out null, so nothing loads when the layout holds no
        // BannerView with this id.
        if (v != null && v instanceof BannerView) {
            BannerView banner = (BannerView) v;
            banner.loadAd(new BannerAdRequest());
        }
    }

    private void init() {
        // With this view as root, the inflated children attach here, so the findViewById below can
        // find the banner.
        inflate(getContext(), R.layout.layout_ad, this);
        View v = findViewById(R.id.ad_banner);
        if (v != null && v instanceof BannerView) {
            BannerView banner = (BannerView) v;
            banner.setBannerSize(BannerSize.BANNER);
            banner.setPlacementId("YOUR_APPNEXT_PLACEMENT_ID");
        }
    }
}
