/*
 * Lists seven key-sound choices; tapping one stores its mp3 file name through
 * KeyboardPreferences.setSoundName, shows a toast and closes the screen. All seven views share
 * this activity as their click listener, and onClick tells them apart by view id. Each view also
 * gets its own touch listener built with this activity. The banner ad follows the same lifecycle
 * forwarding as the help screen, and the up arrow goes through onBackPressed.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valdedor.mobile.akan.keyboard.language.app.R;

public class Keyboard_SoundSettingsActivity extends AppCompatActivity implements View.OnClickListener {
    AdView adView;
    TextView androidText;
    TextView hardText;

    TextView iphoneText;
    TextView samsungText;
    KeyboardPreferences soundPreferences;
    TextView typewriterText;
    TextView waterText;
    TextView woodText;

    @Override
    public void onBackPressed() {
        if (adView != null) {
            adView.a();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        String str;
        switch (view.getId()) {
            case R.id.text_android:
                str = "android.mp3";
                break;
            case R.id.text_hard:
                str = "hard.mp3";
                break;
            case R.id.text_iphone:
                str = "iphone.mp3";
                break;
            case R.id.text_samsung:
                str = "samsung.mp3";
                break;
            case R.id.text_typewriter:
                str = "typewriter.mp3";
                break;
            case R.id.text_water:
                str = "water.mp3";
                break;
            case R.id.text_wood:
                str = "wood.mp3";
                break;
            default:
                // Any id not listed gives null, so the stored sound name is left unchanged.
                str = null;
                break;
        }
        if (str != null) {
            this.soundPreferences.setSoundName(str);
        }
        // The toast and finish() run for every click, whether or not a name was stored.
        Toast.makeText(this, "Key sound has been updated", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.khmerkeyboard_activity_sound_settings);
        this.adView = findViewById(R.id.ad_banner);
        this.adView.loadAd(new AdRequest.Builder().build());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Preferences are created before any listener is attached, since onClick uses this field
        // without a null check.
        this.soundPreferences = new KeyboardPreferences(this);
        this.samsungText = findViewById(R.id.text_samsung);
        this.androidText = findViewById(R.id.text_android);
        this.iphoneText = findViewById(R.id.text_iphone);
        this.woodText = findViewById(R.id.text_wood);
        this.waterText = findViewById(R.id.text_water);
        this.hardText = findViewById(R.id.text_hard);
        this.typewriterText = findViewById(R.id.text_typewriter);
        // All seven choices share this activity's onClick, so a new choice needs both a listener
        // here and a case in that switch.
        this.samsungText.setOnClickListener(this);
        this.androidText.setOnClickListener(this);
        this.iphoneText.setOnClickListener(this);
        this.woodText.setOnClickListener(this);
        this.waterText.setOnClickListener(this);
        this.hardText.setOnClickListener(this);
        this.typewriterText.setOnClickListener(this);
        this.samsungText.setOnTouchListener(new SamsungSoundTouchListener(this));
        this.androidText.setOnTouchListener(new AndroidSoundTouchListener(this));
        this.iphoneText.setOnTouchListener(new IphoneSoundTouchListener(this));
        this.woodText.setOnTouchListener(new WoodSoundTouchListener(this));
        this.waterText.setOnTouchListener(new WaterSoundTouchListener(this));
        this.hardText.setOnTouchListener(new HardSoundTouchListener(this));
        this.typewriterText.setOnTouchListener(new TypewriterSoundTouchListener(this));
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item is handled here; it goes through onBackPressed, so the banner's a()
        // call also runs on up navigation.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        // The banner's b() runs before the default pause handling, and c() runs on resume before
        // the default resume handling.
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (adView != null) {
            adView.c();
        }
        super.onResume();
    }
}
