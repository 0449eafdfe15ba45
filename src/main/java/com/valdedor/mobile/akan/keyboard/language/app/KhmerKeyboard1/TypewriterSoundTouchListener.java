/*
 * Touch listener that previews the typewriter.mp3 asset on the sound settings screen.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

class TypewriterSoundTouchListener extends SoundTouchListener {
    TypewriterSoundTouchListener(Keyboard_SoundSettingsActivity activity) {
        super(activity, "typewriter.mp3");
    }
}
