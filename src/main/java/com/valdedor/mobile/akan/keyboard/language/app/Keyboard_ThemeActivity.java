/*
 * Theme picker: shows the built-in themes in a vertical RecyclerView through ThemeAdapter, along
 * with a banner ad, and lets the user build a custom theme from a picture. A tap on
 * R.id.custom_theme opens a content chooser as request 1. onActivityResult sends the chosen image
 * to the CropImage screen. The cropper's result saves the cropped image's URI into
 * KeyboardPreferences, shows a toast and loads an interstitial through AdManager. The banner
 * receives calls from onResume, onPause, onDestroy and onConfigurationChanged.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valdedor.mobile.akan.keyboard.language.app.KeyboardThemes.AdManager;
import com.valdedor.mobile.akan.keyboard.language.app.KeyboardThemes.ThemeAdapter;
import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.KeyboardPreferences;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class Keyboard_ThemeActivity extends AppCompatActivity {
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter themeAdapter;
    RecyclerView themeList;

    /**
     * Fifteen drawables, handed to ThemeAdapter in this order.
     */
    private int[] themeIcons = new int[]{R.drawable.ic_1, R.drawable.ic_2, R.drawable.ic_3,
            R.drawable.ic_4, R.drawable.ic_5, R.drawable.ic_6
            , R.drawable.ic_7, R.drawable.ic_8, R.drawable.ic_9, R.drawable.ic_10,
            R.drawable.ic_11, R.drawable.ic_12, R.drawable.ic_13, R.drawable.ic_14, R.drawable.ic_15};

    /**
     * Fifteen labels, the same count as themeIcons.
     */
    String[] themeNames = {"Black Yellow","Hazy Pink","Vivid Ice","Dark Red","Black Forest","Red Vine",
            "HAZY SCIFI","CARBON DARK BLUE","White action","White","Green","Blue","Sky Blue","Yellow",
            "Pink"};

    /**
     * Receives the custom-theme flag and the cropped image's URI as a string.
     */
    KeyboardPreferences themeStore;

    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.khmerkeyboard_activity_theme);
        setTitle("Themes");

        adView = findViewById(R.id.ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Shows the up arrow, which onOptionsItemSelected maps to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        themeStore = new KeyboardPreferences(this);
        themeList = findViewById(R.id.themeRecycer);
        layoutManager = new LinearLayoutManager(this);
        themeList.setLayoutManager(layoutManager);
        themeAdapter = new ThemeAdapter(this, themeIcons);
        themeList.setAdapter(themeAdapter);
        findViewById(R.id.custom_theme).setOnClickListener(new PickImageClickListener());
    }

    /**
     * Asks for an image for a custom theme; onActivityResult takes it as request 1.
     */
    class PickImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow. Returning true stops further handling of the item.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handle result of pick image chooser
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Request 1 is the image picker result (PickImageClickListener). The picked URI goes to
            // the crop screen, which is started from this activity so its result comes back here.
            Uri imageUri = data.getData();
            CropImage.ActivityBuilder cropImage = CropImage.activity(imageUri);
            cropImage.setGuidelines(CropImageView.Guidelines.ON);
            cropImage.a(16, 9);
            cropImage.a(true);
            cropImage.b(true);

            cropImage.a(this);
        }
        // The cropper's result. The cropped URI is saved as the custom theme before the toast and
        // interstitial.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // Both checks require RESULT_OK, so a cancelled pick or crop leaves the stored theme
            // unchanged.
            CropImage.ActivityResult cropResult = CropImage.getActivityResult(data);
            Uri croppedUri = cropResult.g();
            themeStore.setCustomTheme(true);
            themeStore.setTheme(croppedUri.toString());
            Toast.makeText(this, "Theme has been updated successfully", Toast.LENGTH_SHORT).show();
            AdManager.loadInterstitial(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default behaviour, which finishes this activity when its fragment
        // back stack is empty.
        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        // adView comes from findViewById and is null if the layout has no R.id.ad_banner, so each
        // lifecycle method checks it first.
        if (adView != null) {
            adView.c();
        }
        super.onResume();
    }
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        finish();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (adView != null) {
            // Calls the same banner method as onResume.
            adView.c();
        }
        super.onConfigurationChanged(newConfig);
    }
}
