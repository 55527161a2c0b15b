// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad service to start.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "ads are not available here; " + applicationId + " loads nothing");
    }
}
