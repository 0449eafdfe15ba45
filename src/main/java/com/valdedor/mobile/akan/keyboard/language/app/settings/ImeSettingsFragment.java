package com.valdedor.mobile.akan.keyboard.language.app.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.Settings;

import com.valdedor.mobile.akan.keyboard.language.app.keyboard.SoftKeyboard;

/**
 * Settings of the input method: a category with one entry that opens the system's screen for
 * choosing this keyboard's languages (subtypes).
 */
public class ImeSettingsFragment extends PreferenceFragment {
    private PreferenceCategory category;
    private Preference selectLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        setPreferenceScreen(screen);
        category = new PreferenceCategory(getActivity());
        screen.addPreference(category);
        selectLanguage = new Preference(getActivity());
        // The system knows an input method by its component's short name.
        selectLanguage.setIntent(new Intent(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS).putExtra(
                Settings.EXTRA_INPUT_METHOD_ID,
                new ComponentName(getActivity(), SoftKeyboard.class).flattenToShortString()));
        category.addPreference(selectLanguage);
    }

    public void setLanguageSelectionTitle(int resId) {
        category.setTitle(resId);
    }

    public void setSelectLanguageTitle(int resId) {
        selectLanguage.setTitle(resId);
    }
}
