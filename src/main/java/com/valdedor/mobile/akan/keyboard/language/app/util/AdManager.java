package com.valdedor.mobile.akan.keyboard.language.app.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.valdedor.mobile.akan.keyboard.language.app.R;

/**
 * Holds one interstitial at a time in static fields, so it is shared across every caller and
 * context.
 */
public class AdManager
{
  public static g interstitialAd;
  public static Boolean adShown = Boolean.valueOf(false);


  public static void loadInterstitial(Context paramContext)
  {
    // Each call replaces the previous instance, and AdLoadListener reads the static field, so it
    // always acts on the newest one.
    interstitialAd = new g(paramContext);
    interstitialAd.a(paramContext.getString(R.string.interstial_Add));
    interstitialAd.a(new c_2.a_2().a());
    interstitialAd.a(new AdLoadListener());
  }

  static class AdLoadListener extends a_2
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
        // adShown is only read here, so while it stays false b() runs every time d() sees a()
        // true.
        if (!adShown.booleanValue()) {
          Log.d("chek_ad_loaded", "chek_ad_loaded" + interstitialAd);
          interstitialAd.b();
        
        }
      }
    }
  }
}
