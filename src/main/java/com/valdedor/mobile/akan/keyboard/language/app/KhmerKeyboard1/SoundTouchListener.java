package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

import android.content.Context;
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
public class SoundTouchListener implements View.OnTouchListener {
    final Keyboard_SoundSettingsActivity activity;
    final String soundName;

    SoundTouchListener(Keyboard_SoundSettingsActivity soundSettingsActivity, String soundName) {
        activity = soundSettingsActivity;
        this.soundName = soundName;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            play(activity, soundName);
        }
        return false;
    }

    /**
     * Plays a sound file from the assets; the keyboard plays its key sound through this too. Each
     * call makes its own player, released when its sound ends.
     */
    public static void play(Context context, String soundName) {
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(soundName);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.e("SoundTouchListener", e.toString());
        }
    }
}
