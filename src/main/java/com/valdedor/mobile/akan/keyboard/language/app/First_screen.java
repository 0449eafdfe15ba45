/*
 * Start screen: loads a banner ad into R.id.adView and waits for a tap on the start image.
 * FirstScreenClickListener turns that tap into a move to BottomActivity.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class First_screen extends AppCompatActivity {
    AdView adView;
    /**
     * Package-visible so FirstScreenClickListener can change its visibility.
     */
    ImageView startImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);
        startImage = findViewById(R.id.imgView2);
        startImage.setOnClickListener(new FirstScreenClickListener(this));

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

}
