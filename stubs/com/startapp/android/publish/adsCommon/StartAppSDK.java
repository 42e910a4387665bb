/* Stand-in for the StartApp ad service: no network. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean enabled) {
    }
}
