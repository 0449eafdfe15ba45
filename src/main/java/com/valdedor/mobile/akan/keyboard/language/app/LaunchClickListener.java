/*
 * Handles the switch screen's launch tap. It sets the static KeyboardSwitchFragment.leftApp flag,
 * then calls interstitialAd.b() when a() is true or otherwise opens the keyboard picker directly.
 * After either branch it attaches a LaunchAdListener.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.view.View;

class LaunchClickListener implements View.OnClickListener {
    final KeyboardSwitchFragment fragment;

    LaunchClickListener(KeyboardSwitchFragment keyboardSwitchFragment) {
        fragment = keyboardSwitchFragment;
    }

    @Override
    public void onClick(View view) {
        KeyboardSwitchFragment.leftApp = true;
        if (fragment.interstitialAd.a()) {
            fragment.interstitialAd.b();
        } else {
            fragment.showKeyboardPicker();
        }
        fragment.interstitialAd.setAdListener(new LaunchAdListener(this));
    }
}
