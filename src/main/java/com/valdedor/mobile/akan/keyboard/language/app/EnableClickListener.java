/*
 * Handles a tap on the enable screen's layout by playing a Tada animation on that layout. When the
 * animation ends, AnimationEndCallback branches on the fragment's interstitialAd.a(): it calls b()
 * when that is true, or otherwise opens the input method settings and broadcasts to
 * Keyboard_DialogReceiver. Either way it then attaches an EnableAdListener, whose a() callback
 * repeats the settings steps and reloads the ad.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.animation.Animator;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class EnableClickListener implements View.OnClickListener {
    final EnableFragment fragment;
    final RelativeLayout layout;

    EnableClickListener(EnableFragment enableFragment, RelativeLayout relativeLayout) {
        fragment = enableFragment;
        layout = relativeLayout;
    }

    @Override
    public void onClick(View view) {
        YoYo.with(Techniques.Tada)
                .onEnd(new AnimationEndCallback()).duration(700).repeat(1).playOn(layout);
    }

    class AnimationEndCallback implements YoYo.AnimatorCallback {
        /**
         * Kept so that EnableAdListener, which is given only this callback, can reach the fragment
         * through callback.outer.fragment.
         */
        final EnableClickListener outer = EnableClickListener.this;

        // shows the interstitial if it is loaded; otherwise opens the settings to enable the
        // keyboard and displays the dialog until the user comes back to the app
        @Override
        public void call(Animator animator) {
            if (outer.fragment.interstitialAd.a()) {
                outer.fragment.interstitialAd.b();
            } else {
                // Request code 0 is the one EnableFragment.onActivityResult checks when the user
                // comes back.
                outer.fragment.startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
                Intent intent = new Intent(outer.fragment.getActivity(), Keyboard_DialogReceiver.class);
                intent.setAction("com.receiver.dialog");
                outer.fragment.getActivity().sendBroadcast(intent);
            }
            outer.fragment.interstitialAd.setAdListener(new EnableAdListener(this));
        }
    }
}
