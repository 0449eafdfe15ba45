/*
 * Runs the keyboard setup screen, a support fragment that inflates the view, starts an
 * interstitial ad load and plays entrance animations on a hand image and two step texts. The
 * switch row keeps flashing in a loop: playFlashAnimation registers this fragment as the YoYo end
 * callback, call() starts the next flash, and the loop stops once onDestroyView clears
 * switchLayout. The other rows open a settings activity, a store listing or a share chooser, and
 * each click sets the static leftApp flag to true first. isDefaultKeyboard tells whether this
 * app's package owns the system's current default input method.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.KeyboardPreferences;

import java.util.ArrayList;

public class KeyboardSwitchFragment extends android.support.v4.app.Fragment implements YoYo.AnimatorCallback {
    ImageView handImage;
    LinearLayout keyboardSettingsLayout;
    LinearLayout keyboardThemesLayout;
    LinearLayout moreAppsLayout;
    InputMethodManager inputMethodManager;
    KeyboardPreferences settingsHelper;
    LinearLayout switchLayout;
    LinearLayout switchDetailsLayout;
    TextView stepOneText;
    TextView stepTwoText;
    // Set when a click leads to another screen or app.
    public static Boolean leftApp;
    int shownCount;
    int tapCount;
    ArrayList<String> recentItems;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    

    static {
        // leftApp is a boxed static shared by every instance, so starting it at false lets it be
        // unboxed safely before any click has set it.
        KeyboardSwitchFragment.leftApp = false;
    }
    
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; the
     * counters start at zero and the list starts empty.
     */
    public KeyboardSwitchFragment() {
        shownCount = 0;
        tapCount = 0;
        recentItems = new ArrayList<String>();
    }
    
    /**
     * True only when imeId is a non-empty flattened component name whose package equals
     * packageName. A null or empty imeId returns false before any parsing.
     */
    public static boolean isSameImePackage(final String imeId, final String packageName) {
        // For example, imeId "com.example.kb/.SoftKeyboard" unflattens to package
        // "com.example.kb", so the method returns true for packageName "com.example.kb" and false
        // for "com.other".
        return !TextUtils.isEmpty(imeId) && ComponentName.unflattenFromString(imeId).getPackageName().equals(packageName);
    }
    
    public static boolean isDefaultKeyboard(final Context context) {
        // Settings.Secure.DEFAULT_INPUT_METHOD holds the flattened component name of the active
        // keyboard, so this is true only while this app's keyboard is the default.
        return isSameImePackage(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD), context.getPackageName());
    }
    
    public static KeyboardSwitchFragment newInstance() {
        return new KeyboardSwitchFragment();
    }
    
    // Flashes the switch button; call() starts it again when it ends.
    private void playFlashAnimation() {
        // switchLayout is bound in the view-creation method before the first call here and cleared
        // when the view is destroyed. Without it, no flash starts and the loop ends.
        if (switchLayout != null) {
            // Each flash runs for 3500 ms after the repeat, and onEnd(this) sends its end to
            // call(), which comes back here.
            YoYo.with(Techniques.Flash).onEnd(this).duration(3500L).repeat(1).playOn(switchLayout);
        }
    }
    
    final void showKeyboardPicker() {
        // The service is fetched again on each call and dereferences getActivity() directly, so
        // the fragment must be attached; if the service is null, the picker is skipped.
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showInputMethodPicker();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A new interstitial is created and its load started each time the view is built.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getContext());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        settingsHelper = new KeyboardPreferences(getContext());
        final View view = inflater.inflate(R.layout.khmerkeyboard_activity_keyboad_switch, container, false);
        handImage = view.findViewById(R.id.act_keyboard_switch_iv_hand);
        // The hand pulses after a 1000 ms delay with repeat(100), so the loop stops after that
        // count rather than running forever.
        YoYo.with(Techniques.Pulse).repeat(100).delay(1000L).playOn(handImage);
        stepOneText = view.findViewById(R.id.text1);
        stepTwoText = view.findViewById(R.id.text2);
        // Step one is made visible before its zoom starts; both steps zoom in 1000 ms later, from
        // the left and the right.
        stepOneText.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.ZoomInLeft).repeat(0).pivot(0.0f, 100.0f).delay(1000L).playOn(stepOneText);
        YoYo.with(Techniques.ZoomInRight).repeat(0).pivot(100.0f, 1.0f).delay(1000L).playOn(stepTwoText);
        // switchLayout must be bound before playFlashAnimation below, or the null check would skip
        // the first flash and the loop would never start.
        switchLayout = view.findViewById(R.id.layout_switch);
        switchDetailsLayout = view.findViewById(R.id.layout_switch_details);
        keyboardSettingsLayout = view.findViewById(R.id.keyboard_settings);
        keyboardThemesLayout = view.findViewById(R.id.keyboard_themes);
        moreAppsLayout = view.findViewById(R.id.more_apps);
        new RateDialog(getActivity(), 6);
        playFlashAnimation();
        // Only logs the default-keyboard check; nothing here branches on it.
        Log.d("TAG", isDefaultKeyboard(this.getActivity()) ? "true" : "false");
        switchLayout.setOnClickListener(new LaunchClickListener(this));
        keyboardSettingsLayout.setOnClickListener(new KeyboardSettingsClickListener());
        keyboardThemesLayout.setOnClickListener(new ShareClickListener());
        moreAppsLayout.setOnClickListener(new MoreAppsClickListener());
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next animation end then reaches playFlashAnimation with null, so no new flash starts
        // on the destroyed view.
        switchLayout = null;
    }

    @Override
    public void call(final Animator animator) {
        playFlashAnimation();
    }
    
    class MoreAppsClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(final View view) {
            KeyboardSwitchFragment.leftApp = true;
            try {
                // leftApp is already true here, so it stays true even when no app can open the
                // store page and the toast is shown instead.
                KeyboardSwitchFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Apps%20Studio&hl=en")));
            }
            catch (ActivityNotFoundException ex) {
                Toast.makeText(KeyboardSwitchFragment.this.getActivity(), "Unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
    }
    class KeyboardSettingsClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(final View view) {
            KeyboardSwitchFragment.leftApp = true;
            // The "val" extra set to "settings" tells BottomActivity which content to show.
            KeyboardSwitchFragment.this.startActivity(new Intent(KeyboardSwitchFragment.this.getActivity(), BottomActivity.class).putExtra("val", "settings"));
        }
    }
    
    class ShareClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(final View view) {
            KeyboardSwitchFragment.leftApp = true;
            // A plain-text share; the message ends with a store link built from this app's package
            // name.
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
            intent.putExtra(Intent.EXTRA_TEXT, "Download soft keyboard from the below link : \n http://play.google.com/store/apps/details?id="
                    + KeyboardSwitchFragment.this.getActivity().getPackageName());
            // Wrapping the intent in a chooser makes the user pick the target app each time.
            KeyboardSwitchFragment.this.startActivity(Intent.createChooser(intent, "Sharing Option"));
        }
    }
}
