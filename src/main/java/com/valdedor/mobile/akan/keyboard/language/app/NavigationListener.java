/*
 * Handles BottomActivity's bottom navigation taps. The settings and home items store a new
 * fragment in activity.currentFragment and fall through to one shared replace into
 * R.id.frame_layout. The more and share items start outside activities and return early, so the
 * shown fragment stays, and any other item is ignored. Every path returns true, so the tapped item
 * is shown as selected.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valdedor.mobile.akan.keyboard.language.app.KeyboardThemes.FontSetter;
import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.KeyboardSettingsFragment;

class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final BottomActivity activity;

    NavigationListener(BottomActivity bottomActivity) {
        activity = bottomActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
// setting case shows the keyboard settings fragment
            case R.id.navigation_setting:
                activity.currentFragment = KeyboardSettingsFragment.newInstance();
                break;
// home case shows the keyboard enable fragment if the keyboard is disabled,
// otherwise the keyboard switching fragment
            case R.id.navigation_home:
                // analytics is reassigned on each home tap; getInstance returns the app-wide
                // instance.
                activity.analytics = FirebaseAnalytics.getInstance(activity);
                new RateDialog(activity, 6); // prompt after every 6 home visits
                FontSetter.setFont(activity, "DEFAULT", "fonts/simpo.ttf"); // sets the app's default font
                // The fragment is chosen again on every home tap, so a keyboard enabled in the
                // meantime switches the screen on the next visit.
                if (activity.isKeyboardEnabled()) {
                    activity.currentFragment = KeyboardSwitchFragment.newInstance();
                } else {
                    activity.currentFragment = EnableFragment.newInstance();
                }
                break;
// shows more app in market
            case R.id.navigation_more: {
                // The static flag is set before an outside activity starts, here and in the share
                // case.
                KeyboardSwitchFragment.leftApp = true;
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" +
                            "developer?id=Example+Studio"));
                    activity.startActivity(intent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(activity, "Unable to find market app", Toast.LENGTH_LONG).show();
                }

                return true;
            }
// share feature to share app
            case R.id.navigation_share: {
                KeyboardSwitchFragment.leftApp = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareText = "Download Urdu Keyboard for free : \n http://play.google.com/store/apps/details?id=" +
                        activity.getPackageName()
                        ;
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // createChooser asks which app to share with, under the title "Sharing Option".
                activity.startActivity(Intent.createChooser(intent, "Sharing Option"));
                return true;
            }
            default:
                return true;
        }
        // Reached only from the settings and home cases, each of which has just set
        // currentFragment.
        FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.frame_layout, activity.currentFragment);
        beginTransaction.commit();
        return true;
    }
}
