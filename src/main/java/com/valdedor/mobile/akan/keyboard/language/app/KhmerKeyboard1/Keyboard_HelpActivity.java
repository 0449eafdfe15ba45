/*
 * Shows a static "How To Start" help screen with a banner ad at the bottom. Each lifecycle event
 * is passed to the ad view: back and destroy call a(), pause calls b(), and resume and
 * configuration changes call c(). The action bar's up arrow goes through onBackPressed, so it ends
 * the screen the same way as the back key.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valdedor.mobile.akan.keyboard.language.app.R;

public class Keyboard_HelpActivity extends AppCompatActivity {
    AdView adView;

    @Override
    public void onBackPressed() {
        // The null check covers a back press arriving before onCreate has bound the banner.
        if (adView != null) {
            adView.a();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (adView != null) {
            adView.c();
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.khmerkeyboard_activity_help);
        setTitle("How To Start");
        // The banner must be bound here, since every later lifecycle method checks this field.
        this.adView = findViewById(R.id.ad_banner);
        this.adView.loadAd(new AdRequest.Builder().build());
        // Turns on the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item other than home goes to the default handling; home returns true to mark it
        // handled.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.c();
        }
        super.onResume();
    }
}
