/*
 * Touch listener that previews the wood.mp3 asset on the sound settings screen.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

class WoodSoundTouchListener extends SoundTouchListener {
    WoodSoundTouchListener(Keyboard_SoundSettingsActivity activity) {
        super(activity, "wood.mp3");
    }
}
