/*
 * Ad listener for the keyboard switch screen. Its a() callback opens the keyboard picker through
 * KeyboardSwitchFragment.showKeyboardPicker, then loads a fresh request into the same
 * interstitial. The other callbacks do nothing.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class LaunchAdListener extends AdListener {
    final LaunchClickListener owner;

    LaunchAdListener(LaunchClickListener launchClickListener) {
        owner = launchClickListener;
    }

    @Override
    public void c() {
    }

    @Override
    public void e() {
    }

    @Override
    public void d() {
    }

    @Override
    public void a() {
        owner.fragment.showKeyboardPicker();
        owner.fragment.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
