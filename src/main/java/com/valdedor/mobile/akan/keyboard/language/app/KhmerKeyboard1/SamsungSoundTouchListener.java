/*
 * Touch listener that previews the samsung.mp3 asset on the sound settings screen.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

class SamsungSoundTouchListener extends SoundTouchListener {
    SamsungSoundTouchListener(Keyboard_SoundSettingsActivity activity) {
        super(activity, "samsung.mp3");
    }
}
