/*
 * Turns a tapped theme position into a theme name, stores it with a text colour and a cleared
 * custom-theme flag, and shows a confirmation toast. Most positions p give "ic_" plus p+1 with
 * white text, e.g. position 9 gives "ic_10".
 */
package com.valdedor.mobile.akan.keyboard.language.app.KeyboardThemes;

import android.view.View;
import android.widget.Toast;

class ThemeClickListener
  implements View.OnClickListener
{
  final ThemeAdapter adapter;
  final int position;

  ThemeClickListener(ThemeAdapter paramThemeAdapter, int paramInt)
  {
    this.adapter = paramThemeAdapter;
    this.position = paramInt;
  }

  public void onClick(View paramView)
  {
    // Position 4 has no case, so it and any position outside 0 to 14 keep this default, e.g.
    // position 20 also selects ic_5.
    String theme = "ic_5";
    switch (this.position)
    {
    case 0:
      theme = "ic_1";
      break;
    case 1:
      theme = "ic_2";
      break;
    case 2:
      theme = "ic_3";
      break;
    case 3:
      theme = "ic_4";
      break;
    case 5:
      theme = "ic_6";
      break;
    case 6:
      // This theme uses red text instead of white
      this.adapter.keyboard.setTheme("ic_7");
      this.adapter.keyboard.setTextColor("red");
      this.adapter.keyboard.setCustomTheme(false);
      Toast.makeText(this.adapter.context, "Theme has been updated successfully", Toast.LENGTH_SHORT).show();
      // Returning here skips the shared tail below, which would overwrite red with white.
      return;
    case 7:
      theme = "ic_8";
      break;
    case 8:
      theme = "ic_9";
      break;
    case 9:
      theme = "ic_10";
      break;
    case 10:
      theme = "ic_11";
      break;
    case 11:
      theme = "ic_12";
      break;
    case 12:
      theme = "ic_13";
      break;
    case 13:
      theme = "ic_14";
      break;
    case 14:
      theme = "ic_15";
      break;
    default:
      break;
    }
    this.adapter.keyboard.setTheme(theme);
    this.adapter.keyboard.setTextColor("white");
    this.adapter.keyboard.setCustomTheme(false);
    Toast.makeText(this.adapter.context, "Theme has been updated successfully", Toast.LENGTH_SHORT).show();
  }
}
