package com.valdedor.mobile.akan.keyboard.language.app;

import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Attached after each enable tap. When the interstitial closes, it continues the enable flow the
 * ad delayed.
 */
class EnableAdListener extends AdListener {
    final EnableClickListener.AnimationEndCallback callback;

    EnableAdListener(EnableClickListener.AnimationEndCallback animationEndCallback) {
        callback = animationEndCallback;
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
        // when the ad is closed, opens the settings to enable the keyboard and shows the dialog
        // until the user returns, then loads the next ad
        callback.outer.fragment.startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
        Intent intent = new Intent(callback.outer.fragment.getActivity(), Keyboard_DialogReceiver.class);
        intent.setAction("com.receiver.dialog");
        callback.outer.fragment.getActivity().sendBroadcast(intent);
        // Reloads the same InterstitialAd object so the next tap can find an ad ready.
        callback.outer.fragment.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
