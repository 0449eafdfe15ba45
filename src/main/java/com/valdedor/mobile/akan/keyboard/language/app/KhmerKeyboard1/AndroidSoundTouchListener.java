/*
 * Touch listener that previews the android.mp3 asset on the sound settings screen.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

class AndroidSoundTouchListener extends SoundTouchListener {
    AndroidSoundTouchListener(Keyboard_SoundSettingsActivity activity) {
        super(activity, "android.mp3");
    }
}
