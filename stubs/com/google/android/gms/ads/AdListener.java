// Stand-in for the Google Mobile Ads SDK's AdListener: the callbacks the app overrides, by the
// names it calls them. InterstitialAd calls d() when an ad is loaded and a() when it is closed.
package com.google.android.gms.ads;

public class AdListener {
    /** The ad was closed. */
    public void a() {
    }

    public void c() {
    }

    /** An ad was loaded. */
    public void d() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
