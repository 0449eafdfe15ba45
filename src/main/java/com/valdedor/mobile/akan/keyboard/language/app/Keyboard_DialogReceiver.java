/*
 * Opens AlertDialogActivity for each broadcast it receives, such as the "com.receiver.dialog" one
 * sent by the enable flow. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
 * Activity.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Keyboard_DialogReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent alertDialog = new Intent(context, AlertDialogActivity.class);
        alertDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alertDialog);
    }
}
