/* Stand-in for the Appnext ad service: no network. */
package com.appnext.ads.interstitial;

import android.content.Context;

public class Interstitial {

    private boolean mLoaded;

    public Interstitial(Context context, String placementId) {
    }

    public void loadAd() {
        mLoaded = true;
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public void showAd() {
        mLoaded = false;
    }
}
