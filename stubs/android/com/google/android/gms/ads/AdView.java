// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a banner that layouts can hold
// (a plain FrameLayout, no custom attributes) and that stays empty because no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        Log.i("AdView", "no ad loaded (error " + AdRequest.ERROR_CODE_NO_FILL + ")");
    }
}
