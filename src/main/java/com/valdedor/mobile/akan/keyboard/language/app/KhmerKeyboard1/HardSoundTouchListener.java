/*
 * Touch listener that previews the hard.mp3 asset on the sound settings screen.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

class HardSoundTouchListener extends SoundTouchListener {
    HardSoundTouchListener(Keyboard_SoundSettingsActivity activity) {
        super(activity, "hard.mp3");
    }
}
