/*
 * Robolectric tests for the enable and switch pages of BottomActivity. Tapping a row may first
 * show an interstitial, and then either opens input method settings with a dialog on top or opens
 * the system picker. Helpers fake which input methods are enabled and advance the main looper in
 * 100 ms steps. pickerCalls replaces a static service cache with a recording proxy, and
 * restoreImms puts the real cache back after each test.
 */
package com.valdedor.mobile.akan.keyboard.language.app;

import static android.app.Activity.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.*;
import com.android.internal.view.IInputMethodManager;
import com.google.android.gms.ads.InterstitialAd;
import com.valdedor.mobile.akan.keyboard.language.app.KeyboardThemes.AppPrefs;
import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.KeyboardSettingsFragment;
import com.valdedor.mobile.akan.keyboard.language.app.keyboard.SoftKeyboard;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EnableSwitchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();
    private Class<?> invoker;
    private Object imms;

    /**
     * Replaces the enabled list with a single entry, package p with SoftKeyboard's class name; any
     * other package stands for a keyboard that is not this app's.
     */
    void enabled(String p) {
        shadowOf((InputMethodManager) app.getSystemService(INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(p, SoftKeyboard.class.getName(), "Akan", null)));
    }

    BottomActivity launch(boolean on) {
        // Enabling has to happen before the build, because the first page is chosen during setup.
        if (on) enabled(pkg);
        ShadowChoreographer.setPaused(on); // the switch page's flash restarts forever
        return Robolectric.buildActivity(BottomActivity.class).setup().get();
    }

    static void idle() {
        // Sixty steps of 100 ms advance the looper by 6 s, running every task that falls due in
        // that span.
        for (int i = 0; i < 60; i++) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String cls(Intent i) {
        // Returns null for a null intent, so callers can check that nothing was started.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** After Tada and any ad: [AlertDialogActivity, settings], newest first. */
    static ShadowActivity.IntentForResult[] tap(BottomActivity a) {
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.layout_enable).performClick();
        // Nothing starts from the click itself; the screens open only from tasks that run later.
        assertNull(sa.peekNextStartedActivityForResult());
        idle();
        return new ShadowActivity.IntentForResult[] {sa.getNextStartedActivityForResult(), sa.getNextStartedActivityForResult()};
    }

    /** Records picker requests sent to the system. */
    List<Object> pickerCalls() throws Exception {
        List<Object> calls = new ArrayList<>();
        // The proxy forwards every call to the saved real service and records the Method of each
        // showInputMethodPicker variant.
        invoker = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker");
        imms = ReflectionHelpers.callStaticMethod(invoker, "getService");
        ReflectionHelpers.setStaticField(invoker, "sServiceCache", Proxy.newProxyInstance(
                invoker.getClassLoader(), new Class<?>[] {IInputMethodManager.class}, (p, m, a) -> {
                    if (m.getName().startsWith("showInputMethodPicker")) calls.add(m);
                    return m.invoke(imms, a);
                }));
        return calls;
    }

    @After
    public void restoreImms() {
        // Skipped when pickerCalls never ran, since nothing was replaced in that case.
        if (invoker != null) ReflectionHelpers.setStaticField(invoker, "sServiceCache", imms);
    }

    @Test
    public void enableTapWithoutAdOpensSettingsAndAlertDialogAfterTada() {
        BottomActivity a = launch(false);
        // Launching the activity on its own leaves the AppPrefs count at 2.
        assertEquals(2, new AppPrefs(app).getCount());
        ((EnableFragment) a.currentFragment).interstitialAd = new InterstitialAd(a);
        // The page's ad has just been replaced with a new InterstitialAd that was never loaded.
        ShadowActivity.IntentForResult[] r = tap(a);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, r[1].intent.getAction());
        // Only the low 16 bits of the request code are checked, and they must be 0.
        assertEquals(0, r[1].requestCode & 0xffff);
        assertEquals("com.receiver.dialog", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals(AlertDialogActivity.class.getName(), cls(r[0].intent));
        AlertDialogActivity d = Robolectric.buildActivity(AlertDialogActivity.class, r[0].intent).setup().get();
        // The dialog must run in a floating window, and its OK button finishes it.
        assertTrue(d.getWindow().isFloating());
        d.findViewById(R.id.dialog_ok).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void enableTapWithReadyAdGoesOnOnlyWhenAdClosesAndLoadsNext() {
        BottomActivity a = launch(false);
        InterstitialAd ad = ((EnableFragment) a.currentFragment).interstitialAd;
        // a() must read true before the tap.
        assertTrue(ad.a());
        ShadowActivity sa = shadowOf(a);
        a.findViewById(R.id.layout_enable).performClick();
        boolean readyBefore = true;
        // Runs one task at a time, up to 9999, until an activity for result appears, keeping a()
        // as read before the last task.
        for (int i = 0; i < 9999 && sa.peekNextStartedActivityForResult() == null; i++) {
            readyBefore = ad.a();
            shadowOf(getMainLooper()).runOneTask();
        }
        assertFalse(readyBefore); // shown before settings opened
        idle();
        // Exactly two screens start and only one broadcast is sent.
        assertNotNull(sa.getNextStartedActivityForResult());
        assertNotNull(sa.getNextStartedActivityForResult());
        assertNull(sa.getNextStartedActivityForResult());
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        assertTrue(ad.a());
    }

    @Test
    public void returnFromSettingsRestartsOnlyOnceThisKeyboardIsEnabled() {
        BottomActivity a = launch(false);
        ShadowActivity sa = shadowOf(a);
        // There are four rounds: nothing enabled and cancelled, another keyboard enabled and
        // cancelled, this keyboard with RESULT_OK, and this keyboard cancelled. Only the last one
        // restarts BottomActivity and finishes the old one.
        String[] ime = {null, "com.other.ime", pkg, pkg};
        for (int i = 0; i < 4; i++) {
            if (ime[i] != null) enabled(ime[i]);
            Intent req = tap(a)[1].intent;
            // Clears what tap left behind, so the check below sees only a start caused by the
            // result.
            sa.clearNextStartedActivities();
            sa.receiveResult(req, i == 2 ? RESULT_OK : RESULT_CANCELED, null);
            assertEquals(i == 3 ? BottomActivity.class.getName() : null, cls(sa.getNextStartedActivity()));
            assertEquals(i == 3, a.isFinishing());
        }
    }

    @Test
    public void switchTapShowsPickerWhenAdClosesOrAtOnceWithoutAd() throws Exception {
        BottomActivity a = launch(true);
        KeyboardSwitchFragment f = (KeyboardSwitchFragment) a.currentFragment;
        // Installed after launch, so only the taps' picker requests are counted.
        List<Object> picker = pickerCalls();
        a.findViewById(R.id.layout_switch).performClick();
        // With a loaded ad, the picker waits until the looper runs, after which it has shown once
        // and a() is true again.
        assertTrue(picker.isEmpty());
        assertFalse(f.interstitialAd.a());
        idle();
        assertEquals(1, picker.size());
        assertTrue(f.interstitialAd.a());
        // With an unloaded ad, the second tap shows the picker at once without any idling.
        f.interstitialAd = new InterstitialAd(a);
        a.findViewById(R.id.layout_switch).performClick();
        assertEquals(2, picker.size());
    }

    @Test
    public void switchFlashStopsOnceItsPageIsLeft() {
        BottomActivity a = launch(true);
        android.view.View flashing = a.findViewById(R.id.layout_switch);
        a.findViewById(R.id.navigation_setting).performClick();
        idle();
        idle(); // the flash running then (2 x 3.5 s) has ended
        float least = 1;
        // Eighty samples at 100 ms cover 8 s, and the lowest alpha seen must stay exactly 1.
        for (int i = 0; i < 80; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            least = Math.min(least, flashing.getAlpha());
        }
        assertEquals(1f, least, 0f);
    }

    @Test
    public void switchRowsOpenSettingsShareStoreLinkAndMoreApps() {
        BottomActivity a = launch(true);
        ShadowActivity sa = shadowOf(a);
        // The settings row starts a new BottomActivity whose frame holds KeyboardSettingsFragment.
        a.findViewById(R.id.keyboard_settings).performClick();
        Intent s = sa.getNextStartedActivity();
        assertEquals(BottomActivity.class.getName(), cls(s));
        BottomActivity b = Robolectric.buildActivity(BottomActivity.class, s).setup().get();
        assertTrue(b.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof KeyboardSettingsFragment);
        // This row starts a chooser that shares the store link for this package.
        a.findViewById(R.id.keyboard_themes).performClick();
        Intent share = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("store/apps/details?id=" + pkg));
        a.findViewById(R.id.more_apps).performClick();
        assertTrue(sa.getNextStartedActivity().getDataString().contains("store/apps/developer?id="));
        // With activity checking on, nothing resolves, so more apps falls back to the toast.
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.more_apps).performClick();
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void isDefaultKeyboardOnlyForThisPackagesInputMethod() {
        assertFalse(KeyboardSwitchFragment.isDefaultKeyboard(app));
        // Covers unset, "", another package's input method and this package's; only a value
        // starting with the package counts.
        for (String v : new String[] {"", "com.other/.Ime", pkg + "/.keyboard.SoftKeyboard"}) {
            Settings.Secure.putString(app.getContentResolver(), "default_input_method", v);
            assertEquals(v.startsWith(pkg), KeyboardSwitchFragment.isDefaultKeyboard(app));
        }
    }
}
