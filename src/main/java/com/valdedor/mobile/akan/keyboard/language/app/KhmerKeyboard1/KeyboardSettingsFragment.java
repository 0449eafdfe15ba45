/*
 * Builds the keyboard settings page from its layout. Three rows each open another screen, and
 * three switches are tied to KeyboardPreferences. A new KeyboardPreferences is made on each
 * onCreateView and shared by every switch listener. Each listener writes straight to the
 * preference its switch's id names, so there is no separate save step.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.valdedor.mobile.akan.keyboard.language.app.Keyboard_ThemeActivity;
import com.valdedor.mobile.akan.keyboard.language.app.R;

/**
 * Settings page: rows that open the themes, key sound and help screens, and switches for key sound,
 * key vibration and suggestions stored through KeyboardPreferences.
 */
public class KeyboardSettingsFragment extends Fragment {
    /**
     * Set in onCreateView, and the switch listeners read it, so they only work after the view has
     * been created.
     */
    KeyboardPreferences keyboardPrefs;

    public static KeyboardSettingsFragment newInstance() {
        return new KeyboardSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.khmerkeyboard_fragment_settings, container, false);
        keyboardPrefs = new KeyboardPreferences(getContext());

        // Each row gets its own listener holding the screen class to start, so adding a row takes
        // just one more line here.
        view.findViewById(R.id.settings_themes).setOnClickListener(new OpenScreenClickListener(Keyboard_ThemeActivity.class));
        view.findViewById(R.id.settings_sound).setOnClickListener(new OpenScreenClickListener(Keyboard_SoundSettingsActivity.class));
        view.findViewById(R.id.settings_help).setOnClickListener(new OpenScreenClickListener(Keyboard_HelpActivity.class));

        // These ids must match the cases in PreferenceSwitchListener, or toggling a switch stores
        // nothing.
        Switch soundSwitch = view.findViewById(R.id.switch_sound);
        Switch vibrateSwitch = view.findViewById(R.id.switch_vibrate);
        Switch suggestionsSwitch = view.findViewById(R.id.switch_suggestions);
        // Checked states are set before the listener, so showing the stored values stores nothing.
        soundSwitch.setChecked(keyboardPrefs.isKeySoundEnabled());
        vibrateSwitch.setChecked(keyboardPrefs.isKeyVibrateEnabled());
        suggestionsSwitch.setChecked(keyboardPrefs.isSuggestionsEnabled());
        // One listener class serves all three switches and tells them apart by view id.
        soundSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener());
        vibrateSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener());
        suggestionsSwitch.setOnCheckedChangeListener(new PreferenceSwitchListener());
        return view;
    }

    class OpenScreenClickListener implements View.OnClickListener {
        final Class<?> screen;

        OpenScreenClickListener(Class<?> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View view) {
            // Starts the class stored for this row, using the hosting activity as the context.
            startActivity(new Intent(getActivity(), screen));
        }
    }

    class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Any id other than the three switches falls through and changes nothing; isChecked is
            // the new state and is stored as it is.
            switch (button.getId()) {
                case R.id.switch_sound:
                    keyboardPrefs.setKeySoundEnabled(isChecked);
                    break;
                case R.id.switch_vibrate:
                    keyboardPrefs.setKeyVibrateEnabled(isChecked);
                    break;
                case R.id.switch_suggestions:
                    keyboardPrefs.setSuggestionsEnabled(isChecked);
                    break;
            }
        }
    }
}
