/*
 * Hosts the main screen: a bottom navigation bar, handled by NavigationListener, above a frame
 * whose fragment is chosen on creation and replaced on tab changes. The first fragment is the
 * settings fragment when the launching intent carries a "val" extra. Otherwise it is the switch
 * fragment if an input method from this package is enabled, or the enable fragment if not. Back
 * shows an exit dialog, and when AdHelper allows ads it first consults the "counterad" preference
 * shared with AdActivity_, so some presses open that ad screen instead.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.KeyboardSettingsFragment;

import java.util.List;

public class BottomActivity extends AppCompatActivity {
    /**
     * Fragment shown in R.id.frame_layout. NavigationListener overwrites it before each replace.
     */
    Fragment currentFragment = null;
    /**
     * Built during field initialization with this activity, so the listener can reach
     * currentFragment and isKeyboardEnabled. It is attached in onCreate.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationListener(this);
    FirebaseAnalytics analytics;
    InputMethodManager inputMethodManager;
    String packageName;
    AdHelper adHelper;

    /**
     * Walks the enabled input methods and returns true at the first one whose package is this
     * app's. An empty list gives false. Each call also stores packageName and inputMethodManager
     * in their fields.
     */
    public boolean isKeyboardEnabled() {
        packageName = getPackageName();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> infoList = inputMethodManager.getEnabledInputMethodList();
        for (InputMethodInfo info : infoList) {
            if (info.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Are you sure you want to exit?");
        // Back and outside taps cannot dismiss the dialog, so one of the three buttons must be
        // chosen. Each button closes it, and only Ok also finishes the activity.
        builder.setCancelable(false);

        builder.setPositiveButton("Ok", new ExitClickListener());

        builder.setNegativeButton("No", new CancelClickListener());

        builder.setNeutralButton("Rate us", new RateClickListener());

        AlertDialog alert = builder.create();

        alert.show();

    }

    @Override
    public void onBackPressed() {
        // Counter rules: empty stores "1" and shows the exit dialog, and "1" stores "0" and shows
        // the dialog. Any other number opens AdActivity_ and skips the dialog. For example, "0"
        // opens the ad screen, which writes "1", so the next back press shows the dialog.
        if(adHelper.shouldShowAd()){
            // The counter is a string in the "counterad" file that AdActivity_ also rewrites. When
            // shouldShowAd is false, it is neither read nor changed.
            SharedPreferences counterPrefs = getSharedPreferences("counterad", MODE_PRIVATE);


            if (counterPrefs.getString("counter", "").equals("")) {
                SharedPreferences.Editor editor = counterPrefs.edit();
                editor.putString("counter", "1");
                editor.apply();
            } else {
                if(Integer.parseInt(counterPrefs.getString("counter", "")) != 1){
                    Intent intent = new Intent(this, AdActivity_.class);
                    startActivity(intent);
                    return;
                }
                else {
                    SharedPreferences.Editor editor = counterPrefs.edit();
                    editor.putString("counter", "0");
                    editor.apply();
                }
            }
        }

        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khmerkeyboard);

        adHelper = new AdHelper(this);

        BottomNavigationView navigationView = findViewById(R.id.navigation);

        navigationView.setOnNavigationItemSelectedListener(navigationListener);

        Intent intent = getIntent();
        // Only the presence of "val" matters here; its content is not read.
        if (intent.getStringExtra("val") != null) {
            currentFragment = KeyboardSettingsFragment.newInstance();
        } else {
            if (isKeyboardEnabled()) {
                currentFragment = KeyboardSwitchFragment.newInstance();
            } else {
                currentFragment = EnableFragment.newInstance();
            }
        }

        // replace drops any fragment already in the frame before adding the chosen one.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.frame_layout, currentFragment);
        beginTransaction.commit();
    }

    /**
     * Opens this app's store listing by package name. It tries the market: scheme first and falls
     * back to the https page when no activity handles that scheme.
     */
    class RateClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoMarket);
            } catch (ActivityNotFoundException e) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(gotoMarket);
            }
        }
    }

    /**
     * Does nothing: the dialog dismisses itself and the activity stays open.
     */
    class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    class ExitClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }

    }

}
