/*
 * Wraps a private SharedPreferences file that holds an integer counter and a rated flag, reading
 * through prefs and writing through one reused editor.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KeyboardThemes;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs
{
  private static String countKey = "count";
  private static String prefsFileKey = "prefsFile";
  SharedPreferences.Editor editor;
  Context context;
  private static String isAppRatedKey ="isAppRated";

  SharedPreferences prefs;


  /**
   * One editor is kept per instance and reused for every write.
   */
  public AppPrefs(Context paramContext)
  {
    this.context = paramContext;
    this.prefs = paramContext.getSharedPreferences(prefsFileKey, Context.MODE_PRIVATE);
    this.editor = this.prefs.edit();
  }

  public int getCount()
  {
    // An absent count reads as 1, so on a fresh file the first incrementCount stores 2.
    return this.prefs.getInt(countKey, 1);
  }

  public void setAppRated(boolean paramBoolean)
  {
    this.editor.putBoolean(isAppRatedKey, paramBoolean);
    this.editor.apply();
  }

  public void incrementCount()
  {
    this.editor.putInt(countKey, 1 + getCount());
    // apply updates the in-memory values at once and writes to disk later, so a getCount straight
    // after already sees the new value.
    this.editor.apply();
  }

  public boolean isAppRated()
  {
    return this.prefs.getBoolean(isAppRatedKey, false);
  }
}
