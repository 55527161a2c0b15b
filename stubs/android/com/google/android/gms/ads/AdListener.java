// Stand-in for Google Mobile Ads (com.google.android.gms.ads): ad events; here only
// onAdFailedToLoad ever fires.
package com.google.android.gms.ads;

public abstract class AdListener {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onAdOpened();

    public abstract void onAdLeftApplication();

    public abstract void onAdClosed();
}
