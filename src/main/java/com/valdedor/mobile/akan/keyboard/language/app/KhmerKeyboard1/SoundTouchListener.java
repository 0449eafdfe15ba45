package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

/**
 * Plays a sound row's file from the assets when the row is touched, as a preview. It returns false
 * so the row's click still follows.
 */
class SoundTouchListener implements View.OnTouchListener, MediaPlayer.OnCompletionListener {
    final Keyboard_SoundSettingsActivity activity;
    final String soundName;

    SoundTouchListener(Keyboard_SoundSettingsActivity soundSettingsActivity, String soundName) {
        activity = soundSettingsActivity;
        this.soundName = soundName;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                AssetFileDescriptor fd = activity.getAssets().openFd(soundName);
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
                player.setOnCompletionListener(this);
                player.prepare();
                player.start();
            } catch (IOException e) {
                Log.e("SoundTouchListener", e.toString());
            }
        }
        return false;
    }

    // Each touch makes its own player, released when its sound ends.
    @Override
    public void onCompletion(MediaPlayer player) {
        player.release();
    }
}
