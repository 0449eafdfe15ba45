/*
 * Leaves the start screen when its image is tapped. It starts BottomActivity, makes the image
 * visible, then finishes First_screen so that Back from the main screen does not return to it.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.content.Intent;
import android.view.View;

class FirstScreenClickListener implements View.OnClickListener {
    final First_screen activity;

    FirstScreenClickListener(First_screen firstScreen) {
        activity = firstScreen;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BottomActivity.class);
        activity.startActivity(intent);
        activity.startImage.setVisibility(View.VISIBLE);
        activity.finish();
    }
}
