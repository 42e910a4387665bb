/* Stand-in for the StartApp ad service: no network. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public enum AdMode { REWARDED_VIDEO }

    private boolean mReady;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
        // Ready at once, where the real SDK loads the ad asynchronously.
        mReady = true;
    }

    public void loadAd(AdMode mode) {
        mReady = true;
    }

    public boolean isReady() {
        return mReady;
    }

    public boolean showAd() {
        boolean shown = mReady;
        mReady = false;
        return shown;
    }
}
