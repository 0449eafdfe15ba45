/*
 * Opens the promoted app's store listing from the AdActivity_ install button, trying a market: URI
 * first so an installed store app can handle it.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdInstallListener implements View.OnClickListener {
    final AdActivity_ activity;

    AdInstallListener(AdActivity_ adActivity) {
        activity = adActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            Uri uri = Uri.parse("market://details?id=com.example.promoapp");
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.promoapp");
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(gotoMarket);
        }

    }
}
