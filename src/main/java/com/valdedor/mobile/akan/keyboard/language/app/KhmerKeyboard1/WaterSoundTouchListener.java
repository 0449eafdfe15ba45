/*
 * Touch listener that previews the water.mp3 asset on the sound settings screen.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

class WaterSoundTouchListener extends SoundTouchListener {
    WaterSoundTouchListener(Keyboard_SoundSettingsActivity activity) {
        super(activity, "water.mp3");
    }
}
