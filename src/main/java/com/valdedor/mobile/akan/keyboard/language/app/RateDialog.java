/*
 * Prompts for a store rating and decides in its own constructor whether to appear. It reads a
 * visit count from AppPrefs, shows itself when that count is a multiple of every and the app is
 * not marked rated, then increments the count. Callers therefore just construct it, as
 * NavigationListener and EnableFragment do with every = 6. Its buttons either open the store page
 * and mark the app rated, or simply cancel.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valdedor.mobile.akan.keyboard.language.app.KeyboardThemes.AppPrefs;

import java.util.ArrayList;

public class RateDialog extends Dialog implements android.view.View.OnClickListener {

    ArrayList<String> reviewItems;
    Context context;
    private static String TAG = "RateDialog"; //log identifier
    AppPrefs reviewStore; // store for the rate review prompt
    private static String ratingMessage = "Please Take a Moment To Rate Us On The Play Store"; // message for the message view
    private static String negativeLabel = "Not Now"; // label for the negative button
    private static String positiveLabel = "Rate Now"; // label for the positive button
    private static String titleText = "Enjoying Our Keyboard?"; // title for the title view
    TextView messageView; // review dialog message view
    TextView titleView; // review dialog title view
    Button negativeButton; // review dialog negative button
    Button positiveButton; // review dialog positive button

    public RateDialog(Context context, int every) {
        super(context);
        this.reviewItems = new ArrayList<String>();
        this.context = context;
        this.reviewStore = new AppPrefs(context);
        // show prompt every "every" times unless the app has already been rated
        if (this.reviewStore.getCount() % every == 0 && !this.reviewStore.isAppRated()) {
            // With every = 6, stored counts 0, 6 and 12 pass the check while 1 to 5 do not. every
            // must be nonzero, because % by zero throws ArithmeticException.
            try {
                // show() triggers onCreate, which inflates the layout. Any exception is logged,
                // and the count below still increases.
                this.show();
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        this.reviewStore.incrementCount();
    }

    @Override
    public void onClick(View v) {
        try {
            // Any RuntimeException here is caught and logged, such as a ClassCastException when
            // context is not an Activity.
            switch (v.getId()) {
                case R.id.btn_positive:
                    try {
                        ((Activity) context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/" +
                                "apps/details?id=" + ((Activity) context).getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(((Activity) context), " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                    if (this.reviewStore != null)
                        this.reviewStore.setAppRated(true);
                // Reached directly by Not Now and by fall-through from Rate Now, since the
                // positive case has no break, so both end with cancel().
                case R.id.btn_negative:
                    this.cancel();
                    break;
            }
        } catch (RuntimeException e) {
            Log.d(TAG, e.toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window rejects the feature request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.khmerkeyboard_fragment_review_dialog);
        titleView = findViewById(R.id.text_title);
        messageView = findViewById(R.id.text_msg);
        positiveButton = findViewById(R.id.btn_positive);
        negativeButton = findViewById(R.id.btn_negative);
        titleView.setText(titleText);
        messageView.setText(ratingMessage);
        positiveButton.setText(positiveLabel);
        negativeButton.setText(negativeLabel);
        // This dialog is the click listener for both buttons, which onClick tells apart by view
        // id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }
}
