/*
 * Builds one shared interstitial ad from a string-resource unit id, requests it, and attaches
 * AdLoadListener. In the listener's d callback, interstitialAd.b() runs only when
 * interstitialAd.a() is true and adShown is false.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KeyboardThemes;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valdedor.mobile.akan.keyboard.language.app.R;

public class AdManager
{
  /**
   * Replaced on each loadInterstitial call; the listener reads this static field when it is called
   * back, so it acts on the newest ad.
   */
  public static InterstitialAd interstitialAd;
  public static Boolean adShown = false;


  public static void loadInterstitial(Context paramContext)
  {
    interstitialAd = new InterstitialAd(paramContext);
    interstitialAd.setAdUnitId(paramContext.getString(R.string.interstial_Add));
    interstitialAd.loadAd(new AdRequest.Builder().build());
    interstitialAd.setAdListener(new AdLoadListener());
  }

  static class AdLoadListener extends AdListener
  {
    public void a()
    {
      super.a();
    }
    public void d()
    {
      super.d();
      if (interstitialAd.a()) {
        Log.d("chek_IN", "chek_IN" + interstitialAd);
        if (!adShown) {
          Log.d("chek_ad_loaded", "chek_ad_loaded" + interstitialAd);
          interstitialAd.b();
        
        }
      }
    }
  }
}
