/*
 * Touch listener that previews the iphone.mp3 asset on the sound settings screen.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

class IphoneSoundTouchListener extends SoundTouchListener {
    IphoneSoundTouchListener(Keyboard_SoundSettingsActivity activity) {
        super(activity, "iphone.mp3");
    }
}
