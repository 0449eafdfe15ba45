/*
 * Shows a promotion screen whose buttons either close it or open a store page. On each creation it
 * flips the "counterad" counter that BottomActivity.onBackPressed reads.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AdActivity_ extends Activity {
    Button closeButton;
    Button installButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_saver_ad);

        closeButton = findViewById(R.id.close);
        installButton = findViewById(R.id.install);

        closeButton.setOnClickListener(new AdCloseListener(this));

        installButton.setOnClickListener(new AdInstallListener(this));

        int counter;
        // A stored 0 becomes 1 and any other number becomes 0, so "2" becomes "0". An empty value
        // would make parseInt throw, but BottomActivity writes "1" before it opens this screen.
        if(Integer.parseInt(getSharedPreferences("counterad", MODE_PRIVATE).getString("counter", "")) == 0)
            counter = 1;
        else
            counter = 0;

        SharedPreferences.Editor editor = getSharedPreferences("counterad", MODE_PRIVATE).edit();
        editor.putString("counter", "" + counter);
        editor.apply();
    }

    public void enableInterstitialAd(View view) {

    }
}
