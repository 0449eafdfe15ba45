/*
 * Opens the platform preference screen straight on ImePreferenceFragment without headers, and
 * places a toolbar above the list whose navigation button closes the screen. The fragment sets two
 * titles and then loads ime_preferences.
 */
package com.valdedor.mobile.akan.keyboard.language.app.keyboard;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valdedor.mobile.akan.keyboard.language.app.R;
import com.valdedor.mobile.akan.keyboard.language.app.settings.ImeSettingsFragment;

public class ImePreferences extends PreferenceActivity
{
  public Intent getIntent()
  {
    Intent localIntent = new Intent(super.getIntent());
    // This extra opens the named fragment directly, and the next one hides the header list.
    localIntent.putExtra(":android:show_fragment", ImePreferenceFragment.class.getName());
    localIntent.putExtra(":android:no_headers", true);
    return localIntent;
  }

  protected boolean isValidFragment(String paramString)
  {
    // The platform checks fragment names passed in intents here, and only ImePreferenceFragment is
    // accepted.
    return ImePreferenceFragment.class.getName().equals(paramString);
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setTitle(R.string.settings_name);
  }

  protected void onPostCreate(Bundle paramBundle)
  {
    super.onPostCreate(paramBundle);
    // Assumes the list sits three levels below a LinearLayout; any other hierarchy throws
    // ClassCastException here.
    LinearLayout localLinearLayout = (LinearLayout)findViewById(android.R.id.list).getParent().getParent().getParent();
    Toolbar localToolbar = (Toolbar)LayoutInflater.from(this).inflate(R.layout.khmerkeyboard_toolbar, localLinearLayout, false);
    // Index 0 places the toolbar above everything else in that layout.
    localLinearLayout.addView(localToolbar, 0);
    localToolbar.setNavigationOnClickListener(new NavigationClickListener());
  }

  public static class ImePreferenceFragment extends ImeSettingsFragment
  {
    public void onCreate(Bundle paramBundle)
    {
      super.onCreate(paramBundle);
      setLanguageSelectionTitle(R.string.language_selection_title);
      setSelectLanguageTitle(R.string.select_language);
      addPreferencesFromResource(R.xml.ime_preferences);
    }
  }

  class NavigationClickListener
    implements View.OnClickListener
  {
    public void onClick(View paramView)
    {
      ImePreferences.this.finish();
    }
  }
}
