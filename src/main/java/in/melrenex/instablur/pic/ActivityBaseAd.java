/*
 * Base activity that rotates full-screen ads among a StartApp ad, an Appnext interstitial and an
 * Appnext full-screen video, picking the slot by _adIndex modulo max_adIndex. The index, the last
 * show time and the skip counter are static, so rotation and throttling carry across every screen
 * that extends this class. onCreate initializes the StartApp SDK once, onPostCreate preloads the
 * ad for the current slot, and startShowAd shows it, advances the slot and preloads the next. Ads
 * are requested from onActivityResult, at most once per two minutes, or from maybeshowAd on every
 * eighth call.
 */
package in.melrenex.instablur.pic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;

public abstract class ActivityBaseAd extends Activity {

    private StartAppAd mStartAppAd;
    private Interstitial mInterstitial;
    private FullScreenVideo mFullScreenVideo;
    /**
     * -1 means the StartApp SDK is not initialized yet; from 0 upward it counts ads shown, and its
     * remainder by max_adIndex picks the slot.
     */
    private static int _adIndex = -1;
    public static final String _APPNEXT_PLACEMENT_ID = "YOUR_APPNEXT_PLACEMENT_ID";
    /**
     * Number of slots in the rotation: 1 (StartApp only) up to API 16, raised to 3 above it by the
     * static block below.
     */
    private static int max_adIndex = 1;
    /**
     * Starts at 0, so the first throttled request is never held back.
     */
    private static long lastAdTime = 0;
    private static int skipIndex = 0;

    static {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            max_adIndex = 3;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (_adIndex == -1) {
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
            _adIndex = 0;
        }
        StartAppAd.disableSplash();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A subclass returns true from onResult to handle the result itself and skip the ad
        // attempt; onActivityResult is final, so this hook is the only way in.
        if (!onResult(requestCode, resultCode, data))
            shouldshowAd();
    }

    protected boolean onResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (thisActivity() != null) {
            loadNextAd();
        }
    }

    private void loadNextAd() {
        // Slot 0, or any device below API 14, preloads StartApp; below API 16, or on two of three
        // random draws, it is a normal ad, otherwise a rewarded video. Example: _adIndex 4 with
        // max_adIndex 3 gives slot 1, so only the interstitial branch below loads.
        if (_adIndex % max_adIndex == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mStartAppAd = new StartAppAd(thisActivity());
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || new Random().nextInt(3) != 1)
                mStartAppAd.loadAd();
            else
                mStartAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        }
        // Appnext slots exist only from API 14; with max_adIndex 1 the remainders 1 and 2 never
        // occur.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (_adIndex % max_adIndex == 1) {
                mInterstitial = new Interstitial(thisActivity(), _APPNEXT_PLACEMENT_ID);
                mInterstitial.loadAd();
            } else if (_adIndex % max_adIndex == 2) {
                mFullScreenVideo = new FullScreenVideo(thisActivity(), _APPNEXT_PLACEMENT_ID);
                mFullScreenVideo.loadAd();
            }

        }

    }

    public final void maybeshowAd() {
        // Counts calls: after seven calls it is 7, the eighth makes it 8 > 7, resets it to 0 and
        // tries an ad, whether or not one ends up shown.
        skipIndex++;
        if (skipIndex > 7) {
            skipIndex = 0;
            startShowAd();
        }
    }

    public final void shouldshowAd() {
        // lastAdTime changes only when an ad actually shows, so a failed attempt does not start
        // the 120000 ms (two-minute) wait.
        long delay = System.currentTimeMillis() - lastAdTime;
        if (delay > 120000) {
            startShowAd();
        }
    }

    public final void startShowAd() {
        if (thisActivity() != null) {
            boolean addShowed = false;
            if ((_adIndex % max_adIndex == 0)) {
                addShowed = startapp();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if ((_adIndex % max_adIndex == 2)) {
                    addShowed = fullscreenvideo();
                }
                // From API 14, if nothing has shown yet (slot 0 or 2 not ready, or slot 1), an
                // already loaded interstitial is tried.
                if (!addShowed){
                    addShowed = interstitial();
                }
            }
            // Only a shown ad advances the rotation; otherwise the same slot is tried again on the
            // next call with whatever is already loaded.
            if (addShowed) {
                _adIndex++;
                lastAdTime = System.currentTimeMillis();
                loadNextAd();
            }
        }
    }

    private boolean fullscreenvideo() {
        boolean addShowed = false;
        if (mFullScreenVideo != null && mFullScreenVideo.isAdLoaded()) {
            mFullScreenVideo.showAd();
            addShowed = true;
            // The video is reloaded right after showing, so the same instance can be shown again
            // later.
            mFullScreenVideo.loadAd();
        }
        return addShowed;
    }

    private boolean interstitial() {
        boolean addShowed = false;
        if (mInterstitial != null && mInterstitial.isAdLoaded()) {
            mInterstitial.showAd();
            addShowed = true;
        }
        return addShowed;
    }

    private boolean startapp() {
        if (mStartAppAd != null && mStartAppAd.isReady()) {
            // showAd's own result is passed through, so a StartApp ad that reports not showing
            // leaves the rotation where it is.
            return mStartAppAd.showAd();
        }
        return false;
    }

    abstract protected Activity thisActivity();

    /**
     * Opens a chooser to send a plain-text recommendation carrying the package's store page;
     * request code 200 brings the return through onActivityResult, where it can trigger a
     * throttled ad.
     */
    protected void startShareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try This Amazing " + getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey Check out this awesome " + getString(R.string.app_name) +
                    " app ," + "New Photo Editor with huge collections of stickers \nNow available on Google play store," + "You can also download it from \"https://play.google.com/store/apps/details?id="
                    + getPackageName() + "\"");

            startActivityForResult(Intent.createChooser(sendIntent, "Share via"),
                    200);
        } catch (Exception e) {
        }
    }

    protected void startRateApp() {
        try {
            // Tries the market: scheme first; if no app handles it, startActivity throws and the
            // web store page is opened instead.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + getPackageName()));
            startActivity(i);
        } catch (Exception e) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + getPackageName()));
            startActivity(i);
        }
    }

}
