/*
 * Robolectric tests for the launch screen, BottomActivity's tabs and pages, the back-press exit
 * flow, the ad screen and the rate dialog. Taps and back presses drive each flow, and the main
 * looper is advanced 100 ms after each one so fragment changes and clicks settle. State passes
 * through the counterad and prefsFile preferences, which the tests set directly, and through a
 * faked network and faked package resolution. webOnly lets only one web URL open, to check that
 * store links fall back to the web.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.Typeface;
import android.net.*;
import android.net.NetworkInfo.*;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.inputmethod.*;
import com.google.android.gms.ads.AdView;
import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.KeyboardSettingsFragment;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HomeFlowsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final String pkg = app.getPackageName(), web = "https://play.google.com/store/apps/details?id=";
    /**
     * ctr holds the back-press counter string, and rate holds the visit count int, read with a
     * default of 1.
     */
    final SharedPreferences ctr = app.getSharedPreferences("counterad", 0), rate = app.getSharedPreferences("prefsFile", 0);

    BottomActivity bottom(String val) {
        Intent i = new Intent(app, BottomActivity.class);
        // With no extra, the first page depends on which keyboards are enabled; any val at all,
        // even an empty one, opens settings.
        if (val != null) i.putExtra("val", val);
        ShadowChoreographer.setPaused(true); // switch page's flash loops forever; frames run on idleFor
        return Robolectric.buildActivity(BottomActivity.class, i).setup().get();
    }

    void enableIme(String p) {
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(p, p + ".keyboard.SoftKeyboard", "Akan", null)));
    }

    Fragment page(BottomActivity a) {
        // Idles first so any pending fragment transaction commits before the frame is read.
        idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }

    static void tap(Activity a, int id) { a.findViewById(id).performClick(); idle(); }

    static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    static void press(int which) {
        ((android.support.v7.app.AlertDialog) dialog()).getButton(which).performClick();
        idle();
    }

    static NetworkInfo net(boolean on) {
        // A Wi-Fi NetworkInfo that is either connected or disconnected, compared later against
        // having no network at all.
        return ShadowNetworkInfo.newInstance(on ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? State.CONNECTED : State.DISCONNECTED);
    }

    static void network(Activity a, NetworkInfo n) {
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(n);
    }

    /** No store app: unresolvable intents throw, only url opens. */
    void webOnly(String url) {
        // Starting any intent that no activity resolves now throws; only ACTION_VIEW of url is
        // given a resolver.
        shadowOf(app).checkActivities(true);
        ResolveInfo r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = "browser";
        r.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), r);
    }

    @Test
    public void splashHasBannerAndStartOpensHomeAndFinishes() {
        First_screen s = Robolectric.buildActivity(First_screen.class).setup().get();
        assertTrue(s.findViewById(R.id.adView) instanceof AdView);
        tap(s, R.id.imgView2);
        assertEquals(BottomActivity.class.getName(), next(s).getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void firstPageIsSettingsForAnyValElseSwitchOnlyWhenOwnImeEnabled() {
        assertTrue(page(bottom(null)) instanceof EnableFragment);
        // Another package's keyboard does not count, while this package's keyboard leads to the
        // switch page.
        enableIme("com.other.ime");
        assertTrue(page(bottom(null)) instanceof EnableFragment);
        enableIme(pkg);
        assertTrue(page(bottom(null)) instanceof KeyboardSwitchFragment);
        assertTrue(page(bottom("")) instanceof KeyboardSettingsFragment);
    }

    @Test
    public void settingsAndHomeTabsSwapPageAndHomeCountsVisitAndSetsFont() {
        BottomActivity a = bottom(null);
        tap(a, R.id.navigation_setting);
        assertTrue(page(a) instanceof KeyboardSettingsFragment);
        // Kept so the test can check that Typeface.DEFAULT is a different object once home shows.
        Typeface before = Typeface.DEFAULT;
        int count = rate.getInt("count", 1);
        tap(a, R.id.navigation_home);
        assertTrue(page(a) instanceof EnableFragment);
        assertEquals(count + 2, rate.getInt("count", 1)); // one visit by the tab, one by the page
        assertNotSame(before, Typeface.DEFAULT);
        enableIme(pkg);
        tap(a, R.id.navigation_home);
        assertTrue(page(a) instanceof KeyboardSwitchFragment);
    }

    @Test
    public void moreOpensStoreOrToastsAndShareTextEndsWithPackage() {
        BottomActivity a = bottom(null);
        Fragment f = page(a);
        tap(a, R.id.navigation_more);
        Intent i = next(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertTrue(i.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
        // More apps leaves the current page in place.
        assertSame(f, page(a));
        tap(a, R.id.navigation_share);
        i = next(a);
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        shadowOf(app).checkActivities(true);
        tap(a, R.id.navigation_more);
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backPressDialogWithoutNetworkElseCounterPicksDialogOrAdScreen() {
        BottomActivity a = bottom(null);
        // With no network, or a disconnected one, back shows the dialog and never writes counter.
        for (NetworkInfo n : new NetworkInfo[] {null, net(false)}) {
            network(a, n);
            a.onBackPressed();
            assertTrue(dialog().isShowing());
            dialog().dismiss();
            assertFalse(ctr.contains("counter"));
        }
        network(a, net(true));
        // While connected, back on an unset counter writes "1" and then "0", showing the dialog
        // each time and starting nothing. The third press starts AdActivity_ with no new dialog.
        for (String want : new String[] {"1", "0"}) {
            a.onBackPressed();
            assertEquals(want, ctr.getString("counter", null));
            assertTrue(dialog().isShowing());
            dialog().dismiss();
            assertNull(next(a));
        }
        a.onBackPressed();
        assertFalse(dialog().isShowing());
        assertEquals(AdActivity_.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void exitDialogNoDismissesRateOpensStoreThenWebOkFinishes() {
        BottomActivity a = bottom(null);
        // No network, so every back press goes straight to the exit dialog.
        network(a, null);
        a.onBackPressed();
        press(BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(a.isFinishing());
        assertNull(next(a));
        a.onBackPressed();
        // Neutral opens the market link first; after webOnly that link no longer resolves, and the
        // web link opens instead.
        press(BUTTON_NEUTRAL);
        assertEquals("market://details?id=" + pkg, next(a).getDataString());
        webOnly(web + pkg);
        a.onBackPressed();
        press(BUTTON_NEUTRAL);
        assertEquals(web + pkg, next(a).getDataString());
        a.onBackPressed();
        press(BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void adScreenFlipsCounterInstallsPromoStoreThenWebAndCloses() {
        // Each new AdActivity_ flips counter, from "1" to "0" and then from "0" back to "1".
        ctr.edit().putString("counter", "1").commit();
        Robolectric.buildActivity(AdActivity_.class).setup();
        assertEquals("0", ctr.getString("counter", null));
        AdActivity_ ad = Robolectric.buildActivity(AdActivity_.class).setup().get();
        assertEquals("1", ctr.getString("counter", null));
        // Install opens the promoted app in the market, or on the web once only that resolves, and
        // in neither case does the screen close.
        tap(ad, R.id.install);
        assertEquals("market://details?id=com.example.promoapp", next(ad).getDataString());
        webOnly(web + "com.example.promoapp");
        tap(ad, R.id.install);
        assertEquals(web + "com.example.promoapp", next(ad).getDataString());
        assertFalse(ad.isFinishing());
        tap(ad, R.id.close);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void rateDialogOnEverySixthCountUntilRated() {
        BottomActivity a = bottom("s");
        // Neither 7 nor 8 is a multiple of 6, so no dialog shows.
        rate.edit().putInt("count", 7).commit();
        tap(a, R.id.navigation_home); // the tab reads 7, the page 8
        assertNull(dialog());
        // At 6 the RateDialog shows, and declining it dismisses the dialog and starts nothing.
        rate.edit().putInt("count", 6).commit();
        tap(a, R.id.navigation_home);
        Dialog d = dialog();
        assertTrue(d instanceof RateDialog && d.isShowing());
        d.findViewById(R.id.btn_negative).performClick();
        assertFalse(d.isShowing());
        assertNull(next(a));
        // At 12 it shows again, and rating dismisses it and opens the web store page.
        rate.edit().putInt("count", 12).commit();
        tap(a, R.id.navigation_home);
        d = dialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_positive).performClick();
        assertFalse(d.isShowing());
        assertEquals(web + pkg, next(a).getDataString());
        // After rating, a count of 6 brings no new dialog; the latest one is still the dialog that
        // was rated.
        rate.edit().putInt("count", 6).commit();
        tap(a, R.id.navigation_home);
        assertSame(d, dialog());
    }
}
