package com.valdedor.mobile.akan.keyboard.language.app.KeyboardThemes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static typefaces (for example "DEFAULT") with a font from the assets,
 * so views that use that typeface draw with the asset font.
 */
public class FontSetter
{
  public static void setFont(Context paramContext, String staticTypefaceFieldName, String assetPath)
  {
    Typeface typeface = Typeface.createFromAsset(paramContext.getAssets(), assetPath);
    try
    {
      Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
      field.setAccessible(true);
      field.set(null, typeface);
    }
    catch (NoSuchFieldException | IllegalAccessException e)
    {
      Log.e("FontSetter", e.toString());
    }
  }
}
