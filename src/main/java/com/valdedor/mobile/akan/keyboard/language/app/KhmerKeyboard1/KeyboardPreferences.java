/*
 * Wraps one private SharedPreferences file holding keyboard settings: the theme, whether it is
 * custom, text colour, key sound file, key sound, vibration, suggestions and the last opened
 * keyboard. Each setter writes one key through a shared editor and applies it at once, and each
 * getter reads that key with a fixed default. Other classes such as the sound settings screen
 * create their own instance, and since the file name is fixed, they all see the same values.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

import android.content.Context;
import android.content.SharedPreferences;

public class KeyboardPreferences {
    private final String customThemeKey = "isCustomTheme";
    SharedPreferences.Editor editor;
    private final String themeKey = "theme";
    Context context;
    SharedPreferences prefs;

    public KeyboardPreferences(Context context2) {
        this.context = context2;
        // Every instance uses this fixed file name, so all instances read and write the same keys.
        this.prefs = context2.getSharedPreferences("urdudictionary.com.devuser.mykeyboard.prefs", Context.MODE_PRIVATE);
        // One editor is reused by every setter; because each setter calls apply() right away, no
        // edits wait for a later commit.
        this.editor = this.prefs.edit();
    }

    public String getFontName() {
        // Returns null when no font name has been stored.
        return this.prefs.getString("fontName", null);
    }

    public void setSoundName(String str) {
        // Stores a sound file name such as "wood.mp3", as the sound settings screen passes it.
        this.editor.putString("soundName", str);
        this.editor.apply();
    }

    public void setCustomTheme(boolean z) {
        this.editor.putBoolean("isCustomTheme", z);
        this.editor.apply();
    }

    public String getSoundName() {
        return this.prefs.getString("soundName", null);
    }

    public void setLastOpenedKeyboard(String str) {
        this.editor.putString("lastOpenedKeyboard", str);
        this.editor.apply();
    }

    public void setKeySoundEnabled(boolean z) {
        this.editor.putBoolean("isKeySoundEnable", z);
        this.editor.apply();
    }

    public String getLastOpenedKeyboard() {
        // Falls back to "urdu" when no keyboard has been recorded.
        return this.prefs.getString("lastOpenedKeyboard", "urdu");
    }

    public void setTextColor(String str) {
        this.editor.putString("textColor", str);
        this.editor.apply();
    }

    public void setKeyVibrateEnabled(boolean z) {
        this.editor.putBoolean("isKeyVibrateEnable", z);
        this.editor.apply();
    }

    public String getTheme() {
        // Falls back to "ic_5" until setTheme stores a value.
        return this.prefs.getString("theme", "ic_5");
    }

    public void setTheme(String str) {
        this.editor.putString("theme", str);
        this.editor.apply();
    }

    public void setSuggestionsEnabled(boolean z) {
        this.editor.putBoolean("isSuggestionsEnable", z);
        this.editor.apply();
    }

    public boolean isCustomTheme() {
        return this.prefs.getBoolean("isCustomTheme", false);
    }

    public boolean isKeySoundEnabled() {
        // Key sound, vibration and suggestions default to true, so a fresh install reads them as
        // enabled until a setter stores false.
        return this.prefs.getBoolean("isKeySoundEnable", true);
    }

    public boolean isKeyVibrateEnabled() {
        return this.prefs.getBoolean("isKeyVibrateEnable", true);
    }

    public boolean isSuggestionsEnabled() {
        return this.prefs.getBoolean("isSuggestionsEnable", true);
    }
}
