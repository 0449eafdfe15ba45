/*
 * Builds the screen that asks the user to enable this keyboard. It creates and loads an
 * interstitial, animates a hand image and two text views, counts a visit for RateDialog, and wires
 * the layout to EnableClickListener. That listener and EnableAdListener read interstitialAd
 * through this fragment and start the input method settings with request code 0. On return,
 * onActivityResult checks whether an input method from this package is now enabled; if so, it
 * restarts BottomActivity, whose onCreate then picks the keyboard switch fragment.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.KeyboardPreferences;

import java.util.List;

public class EnableFragment extends Fragment {
    //Animation variables
    private ImageView handImage;
    private Animation zoomAnimation;
    TextView firstTextView;
    TextView secondTextView;
    int tapCount = 0;
    KeyboardPreferences keyboardPrefs;
    /**
     * Created anew in every onCreateView, so each new view gets a freshly loaded ad. The click
     * listeners read the field at call time and so use the current one.
     */
    InterstitialAd interstitialAd;

    public static EnableFragment newInstance() {
        return new EnableFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        interstitialAd = new InterstitialAd(getContext());
        // Defined Ad Unit ID
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Defined AdRequest
        interstitialAd.loadAd(new AdRequest.Builder().build());

        View view = inflater.inflate(R.layout.khmerkeyboard_activity_keyboard_enable, container, false);
        handImage = view.findViewById(R.id.act_keyboard_iv_hand);

        keyboardPrefs = new KeyboardPreferences(getContext());

        zoomAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);

        // Starts pulsing the hand after a 2000 ms delay, with a repeat count of 100.
        YoYo.with(Techniques.Pulse).delay(2000)
                .repeat(100).playOn(handImage);

// prompt for rating app after every 6 visits to home fragment
        new RateDialog(this.getActivity(), 6);
        RelativeLayout layout = view.findViewById(R.id.layout_enable);
// when layout is clicked opens setting to enable keyboard and displays dialog until user returns
        layout.setOnClickListener(new EnableClickListener(this, layout));

// default animation loaded for the texts on the home page both left and right views
        firstTextView = view.findViewById(R.id.text1);

        secondTextView = view.findViewById(R.id.text2);

        // Both texts zoom in from opposite sides after 1000 ms, each with repeat(0).
        YoYo.with(Techniques.ZoomInLeft)
                .repeat(0).pivot(0f, 100f)
                .delay(1000).playOn(firstTextView);

        YoYo.with(Techniques.ZoomInRight)
                .repeat(0)
                .pivot(100f, 1f)
                .delay(1000)
                .playOn(secondTextView);

        return view;
    }

    // back from the input method settings: if the keyboard is now enabled, reopen BottomActivity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen is matched by request code 0 together with a cancelled result, since
        // that screen returns without setting a result.
        if (requestCode == 0 && resultCode == Activity.RESULT_CANCELED) {
            List<InputMethodInfo> infoList = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
            for (InputMethodInfo info : infoList) {
                if (info.getPackageName().equals(getActivity().getPackageName())) {
                    // BottomActivity is started fresh and this host is finished, so the back stack
                    // does not keep the old enable screen.
                    startActivity(new Intent(getActivity(), BottomActivity.class));
                    getActivity().finish();
                }
            }
        }
    }
}
