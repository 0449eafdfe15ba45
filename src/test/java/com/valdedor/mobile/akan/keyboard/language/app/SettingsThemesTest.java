/*
 * Robolectric tests drive the app's settings screens through their views and check what lands in
 * KeyboardPreferences, the raw preferences file, toasts and started activities. The settings
 * page's rows must open the theme, sound and help screens, and its switches must store their
 * state. A theme preview tap stores its theme and text colour. A picked image passes through the
 * cropper before it is stored, and an interstitial then shows. Sound rows play their asset on
 * touch and store it on tap.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import com.google.android.gms.ads.AdListener;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.valdedor.mobile.akan.keyboard.language.app.KeyboardThemes.AdManager;
import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.*;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsThemesTest {
    static final String UPDATED = "Theme has been updated successfully";
    final Application app = RuntimeEnvironment.getApplication();
    final KeyboardPreferences prefs = new KeyboardPreferences(app);
    /**
     * Read directly to prove which keys the screens did or did not write; mode 0 is the private
     * mode.
     */
    final SharedPreferences file = app.getSharedPreferences("urdudictionary.com.devuser.mykeyboard.prefs", 0);

    static void idle() {
        // Runs the main-looper tasks now due, such as the interstitial's posted callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before any click.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Rows: themes, sound, help; switches: sound, vibrate, suggestions. */
    ViewGroup settings() {
        // Each call builds a new BottomActivity, so the switches show what is stored now, not what
        // an earlier page showed.
        Intent val = new Intent(app, BottomActivity.class).putExtra("val", "");
        return (ViewGroup) Robolectric.buildActivity(BottomActivity.class, val).setup().get()
                .findViewById(R.id.settings_themes).getParent();
    }

    static boolean[] shown(ViewGroup page) {
        boolean[] on = new boolean[3];
        // Children 3, 4 and 5 are the sound, vibrate and suggestions switches, in that order.
        for (int i = 0; i < 3; i++) on[i] = ((Switch) page.getChildAt(3 + i)).isChecked();
        return on;
    }

    /** Answers the picker, runs the cropper, hands back its result. */
    static Intent pick(Activity a, int result, Uri uri) {
        a.findViewById(R.id.custom_theme).performClick();
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", i.getAction() + " " + i.getType());
        // A null uri sends no data intent, as a cancelled picker does.
        shadowOf(a).receiveResult(i, result, uri == null ? null : new Intent().setData(uri));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        if (crop == null) return null;
        // The cropper does its work in onCreate, so after setup its result is set; on a file it
        // cannot decode it sets RESULT_CANCELED with no intent, and null comes back.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        Intent out = shadowOf(cropper).getResultIntent();
        // Delivers the cropper's outcome to the theme screen under the crop request, as a return
        // from it would.
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), out);
        return out;
    }

    @Test
    public void settingsRowsOpenScreensAndSwitchesShowAndStorePrefs() {
        ViewGroup page = settings();
        Class<?>[] screens = {Keyboard_ThemeActivity.class, Keyboard_SoundSettingsActivity.class, Keyboard_HelpActivity.class};
        for (int i = 0; i < 3; i++) {
            page.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // The file is still empty, so all three switches showing on means on is the default.
        assertArrayEquals(new boolean[] {true, true, true}, shown(page));
        assertTrue(file.getAll().isEmpty());
        // A new page shows each switch turned off so far.
        for (int i = 0; i < 3; i++) {
            page.getChildAt(3 + i).performClick();
            // After clicking switch i, a new page shows switches 0 to i off: i = 0 gives {false,
            // true, true}, and i = 1 gives {false, false, true}.
            assertArrayEquals(new boolean[] {0 > i, 1 > i, 2 > i}, shown(settings()));
        }
    }

    @Test
    public void previewsLoadAndTapStoresThemeAndColour() throws Exception {
        RecyclerView list = start(Keyboard_ThemeActivity.class).findViewById(R.id.themeRecycer);
        ImageView first = (ImageView) list.getChildAt(0);
        // Waits up to 50 rounds of 100 ms, settling the main looper each round, for the first
        // preview's image.
        for (int k = 0; k < 50 && first.getDrawable() == null; k++, idle()) Thread.sleep(100);
        assertNotNull(first.getDrawable());
        for (int n = 0; n < 15; n++) {
            // Set before every tap, so the check below proves the tap clears the custom-theme
            // flag.
            prefs.setCustomTheme(true);
            // Scrolling, then settling, lays out row n so its view holder exists.
            list.scrollToPosition(n);
            idle();
            list.findViewHolderForAdapterPosition(n).itemView.performClick();
            // Position n stores ic_(n + 1): n = 0 gives ic_1, and n = 14 gives ic_15.
            assertEquals("ic_" + (n + 1), prefs.getTheme());
            // Of the 15 positions tested, only position 6 (ic_7) stores red text.
            assertEquals(n == 6 ? "red" : "white", file.getString("textColor", null));
            assertFalse(prefs.isCustomTheme());
            assertEquals(n + 1, ShadowToast.shownToastCount());
            assertEquals(UPDATED, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void customImageCropped16To9IsStoredThenInterstitial() throws Exception {
        Activity a = start(Keyboard_ThemeActivity.class);
        File png = new File(app.getCacheDir(), "picked.png");
        // A cancelled pick, or a crop failing on an unreadable file, changes nothing.
        assertNull(pick(a, Activity.RESULT_CANCELED, null));
        // The file has not been written yet, so the crop fails.
        assertNull(pick(a, Activity.RESULT_OK, Uri.fromFile(png)));
        assertTrue(file.getAll().isEmpty() && ShadowToast.shownToastCount() == 0);
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(320, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri cropped = pick(a, Activity.RESULT_OK, Uri.fromFile(png)).getData();
        Bitmap image = BitmapFactory.decodeFile(cropped.getPath());
        // From 320x100 at 16:9, 320 * 9 = 2880 exceeds 100 * 16 = 1600, so the height stays 100
        // and the width becomes 1600 / 9 = 177 by integer division.
        assertEquals("177x100", image.getWidth() + "x" + image.getHeight());
        assertTrue(prefs.isCustomTheme());
        assertEquals(cropped.toString(), prefs.getTheme());
        assertEquals(UPDATED, ShadowToast.getTextOfLatestToast());
        // The app's own listener, kept so its load handling still runs.
        AdListener loading = ReflectionHelpers.getField(AdManager.interstitialAd, "listener");
        boolean[] closed = {false};
        // The interstitial reads its listener only when each posted callback runs, so this swap
        // still catches the pending load: d() forwards to the app, and a() records the close that
        // follows a show.
        AdManager.interstitialAd.setAdListener(new AdListener() {
            public void d() { loading.d(); }
            public void a() { closed[0] = true; }
        });
        idle();
        assertTrue("interstitial shown", closed[0]);
    }

    @Test
    public void soundRowTouchPreviewsItsAssetTapStoresAndCloses() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Shadows are kept in creation order, so players.get(i) belongs to row i.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // An asset descriptor becomes a source named by its start offset, which ties a player to
        // the asset it opened.
        DataSource.setFileDescriptorTransform((fd, offset) -> "" + offset);
        for (int i = 0; i < 7; i++) {
            // A tap finishes the screen, so each row gets a new one.
            Activity a = start(Keyboard_SoundSettingsActivity.class);
            View row = ((ViewGroup) a.findViewById(R.id.text_android).getParent()).getChildAt(1 + i);
            String name = a.getResources().getResourceEntryName(row.getId()).substring(5) + ".mp3";
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(i).getState());
            long at = app.getAssets().openFd(name).getStartOffset();
            assertEquals(DataSource.toDataSource("" + at), players.get(i).getDataSource());
            // Lifting 9 ms later completes a tap, which stores the sound, shows a toast and
            // finishes the screen.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 5, 5, 0));
            idle();
            assertEquals(name, prefs.getSoundName());
            assertEquals("Key sound has been updated", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void helpShowsStepsAndBannerHomeCloses() {
        Activity a = start(Keyboard_HelpActivity.class);
        View banner = a.findViewById(R.id.ad_banner);
        // The first child of the banner's first sibling is the text that holds the steps.
        View text = ((ViewGroup) ((ViewGroup) banner.getParent()).getChildAt(0)).getChildAt(0);
        assertTrue(banner.isShown() && ((TextView) text).getText().toString().contains("Akan Keyboard on"));
        assertTrue(shadowOf(a).clickMenuItem(android.R.id.home) && a.isFinishing());
    }
}
