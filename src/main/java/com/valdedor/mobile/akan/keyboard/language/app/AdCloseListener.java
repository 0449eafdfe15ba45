/*
 * Closes the promotion screen when its close button is tapped, by finishing the AdActivity_ it was
 * given.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.view.View;

class AdCloseListener implements View.OnClickListener {
    final AdActivity_ activity;

    AdCloseListener(AdActivity_ adActivity) {
        activity = adActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
