// Stand-in for the Google Mobile Ads SDK's InterstitialAd, with no network: loadAd makes a blank ad
// ready on the next main-loop turn and tells the listener d(); b() shows nothing and reports the
// ad closed, a(), on the next main-loop turn; the ad is then no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }

    /** True while a loaded ad has not been shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad: nothing is shown, and the listener set by then hears it closed. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }
}
