/*
 * Drives the ad rotation, the share and rate links, and the banner through static fields set by
 * reflection, since that state outlives each opened screen.
 */
package in.melrenex.instablur.pic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import in.melrenex.instablur.pic.views.AppNextBanner;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ActivityBaseAdTest extends ScreenTest {

    private static final String STORE = "play.google.com/store/apps/details?id=in.melrenex.instablur.pic";

    private static void set(String field, Object value) {
        ReflectionHelpers.setStaticField(ActivityBaseAd.class, field, value);
    }

    private static int adIndex() {
        return ReflectionHelpers.getStaticField(ActivityBaseAd.class, "_adIndex");
    }

    /**
     * Resetting the static counters before each open keeps one test's ad state from reaching the
     * next.
     */
    private static ActivityFilter openAt(int adIndex) throws Exception {
        set("_adIndex", adIndex);
        set("skipIndex", 0);
        return open(ActivityFilter.class, 4, 4);
    }

    @Test
    public void adsRotateOnceTheSdkIsInitialised() throws Exception {
        // The test expects an index of -1 to become 0 once the screen opens.
        openAt(-1);
        assertEquals(0, adIndex());
        ActivityFilter activity = openAt(0);
        set("lastAdTime", System.currentTimeMillis() - 60000);
        activity.onActivityResult(1, 0, null);
        assertEquals(0, adIndex());
        set("lastAdTime", System.currentTimeMillis() - 121000);
        activity.onActivityResult(1, 0, null);
        assertEquals(1, adIndex());
        // Each startShowAd call steps the index once, taking it from 1 to 3.
        activity.startShowAd();
        activity.startShowAd();
        assertEquals(3, adIndex());
        // With skipIndex at 0, seven maybeshowAd calls leave the index alone and the eighth steps
        // it from 3 to 4.
        for (int i = 0; i < 7; i++)
            activity.maybeshowAd();
        assertEquals(3, adIndex());
        activity.maybeshowAd();
        assertEquals(4, adIndex());
    }

    @Test
    public void shareAndRateOpenTheStoreLinks() throws Exception {
        ActivityFilter activity = openAt(0);
        activity.startShareApp();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(activity.getString(R.string.app_name)) && text.contains("https://" + STORE));
        // With activity checks still off, the market: URI is started as is.
        activity.startRateApp();
        assertEquals(Uri.parse("market://details?id=in.melrenex.instablur.pic"), shadowOf(activity).getNextStartedActivity().getData());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        Uri web = Uri.parse("http://" + STORE);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // From here on, a start with no resolving activity fails, so only the registered browser
        // can take the store link, and rate falls back to the web URI.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.startRateApp();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void bannerShowsOnceAnAdIsLoaded() throws Exception {
        AppNextBanner banner = new AppNextBanner(openAt(0));
        View ad = banner.findViewById(R.id.ad_banner);
        // The ad view stays GONE until loadNextAd, then becomes VISIBLE.
        assertEquals(View.GONE, ad.getVisibility());
        banner.loadNextAd();
        assertEquals(View.VISIBLE, ad.getVisibility());
    }
}
