/*
 * Robolectric tests run the SoftKeyboard input method against a real EditText and its
 * LatinKeyboardView. They check typed text, editor actions, keyboard switching, long presses,
 * suggestions, themes, sound, vibration and the enter and language keys. start wires up the
 * service: a proxy takes the privileged system operations, records each method name and answers
 * any future with offerSwitching. A binder token ties the service, its window and that proxy
 * together. Keys arrive as codes to onKey or as touches on the view, and ImePreferences is checked
 * for its subtype entry and toolbar.
 */
package com.valdedor.mobile.akan.keyboard.language.app.keyboard;

import static android.view.inputmethod.EditorInfo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.inputmethodservice.Keyboard;
import android.os.*;
import android.preference.PreferenceCategory;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.internal.inputmethod.IInputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperations;
import com.android.internal.inputmethod.InputMethodPrivilegedOperationsRegistry;
import com.valdedor.mobile.akan.keyboard.language.app.BottomActivity;
import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.KeyboardPreferences;
import com.valdedor.mobile.akan.keyboard.language.app.R;
import com.valdedor.mobile.akan.keyboard.language.app.settings.ImeSettingsFragment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final KeyboardPreferences prefs = new KeyboardPreferences(app);
    /**
     * Editor action codes the EditText received, in order.
     */
    private final List<Integer> actions = new ArrayList<>();
    /**
     * Names of the privileged operations the service called, in call order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Answer given to each call whose last argument is a CompletableFuture; while false, the
     * language key keeps zero width.
     */
    private boolean offerSwitching;
    private SoftKeyboard service;
    private LatinKeyboardView view;
    private EditText edit;

    /** Starts the keyboard on a single-line EditText, with a window token and a system stand-in. */
    private void start(int imeOptions) {
        // create() runs onCreate, which must come before the input view is made.
        service = Robolectric.buildService(SoftKeyboard.class).create().get();
        view = (LatinKeyboardView) service.onCreateInputView();
        IInputMethodPrivilegedOperations system = (IInputMethodPrivilegedOperations) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IInputMethodPrivilegedOperations.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    // Only calls that reply through a future get an answer; every call returns
                    // null.
                    if (args != null && args[args.length - 1] instanceof CompletableFuture) {
                        ((CompletableFuture<Object>) args[args.length - 1]).complete(offerSwitching);
                    }
                    return null;
                });
        // As InputMethodImpl.initializeInternal, less the window context, which needs a display.
        IBinder token = new Binder();
        InputMethodPrivilegedOperations ops = ReflectionHelpers.getField(service, "mPrivOps");
        // The service's own ops object now forwards to the proxy, and registering it under the
        // token lets lookups by that token reach it.
        ops.set(system);
        InputMethodPrivilegedOperationsRegistry.put(token, ops);
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken", ClassParameter.from(IBinder.class, token));
        edit = new EditText(app);
        // With a single line, enter should fire the editor action instead of adding a newline.
        edit.setSingleLine();
        edit.setImeOptions(imeOptions);
        // The listener returns add's true, so each action counts as handled.
        edit.setOnEditorActionListener((v, action, event) -> actions.add(action));
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection fills info, including the imeOptions, before startInput hands
        // both to the service.
        service.onCreateInputMethodInterface().startInput(edit.onCreateInputConnection(info), info);
        service.onStartInputView(info, false);
    }

    private void type(int... codes) {
        for (int code : codes) {
            service.onKey(code, null);
        }
    }

    private Keyboard.Key key(int code) {
        // First key with that primary code; get() throws if the current keyboard has none.
        return view.getKeyboard().getKeys().stream().filter(key -> key.codes[0] == code).findFirst().get();
    }

    @Test
    public void typesLettersCapitalsSymbolsAndAction() {
        start(IME_ACTION_SEND);
        Keyboard letters = view.getKeyboard();
        assertEquals("Send", key(10).label);
        // The first shift (-1) makes ɔ into Ɔ, the second leaves a in lower case, -5 deletes the
        // x, and -2 leaves the letters keyboard.
        type('k', -1, 'ɔ', -1, 'a', 32, 'x', -5, -2);
        assertNotSame(letters, view.getKeyboard());
        // Types 7 on the other keyboard; then -2 must bring back the same letters object.
        type(key('7').codes[0], -2);
        assertSame(letters, view.getKeyboard());
        // Enter on a send field runs the action once and inserts no newline, so the text ends at
        // ɛ.
        type('ɛ', 10);
        assertEquals("kƆa 7ɛ", edit.getText().toString());
        assertEquals(List.of(IME_ACTION_SEND), actions);
    }

    @Test
    public void specialKeysAndLongPresses() {
        start(0);
        type(-3, -101);
        assertTrue(calls.contains("hideMySoftInput"));
        assertTrue(calls.contains("switchToNextInputMethod"));
        // Long-pressing -3 starts BottomActivity from the service, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        view.onLongPress(key(-3));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(BottomActivity.class.getName(), settings.getComponent().getClassName());
        assertNotNull(settings.getStringExtra("val"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // Together the three long presses leave 1@!: q gives 1, a gives @, and the held n gives !.
        view.onLongPress(key('q'));
        view.onLongPress(key('a'));
        Keyboard.Key n = key('n'); // held down by touch: its release types nothing more
        // The view is never attached to a window, so this hook is called by hand before touches
        // reach it.
        ReflectionHelpers.callInstanceMethod(view, "onAttachedToWindow");
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, n.x + n.width / 2, n.y + n.height / 2, 0));
        // One second passes the long-press timeout while n is held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, n.x + n.width / 2, n.y + n.height / 2, 0));
        assertEquals("1@!", edit.getText().toString());
    }

    @Test
    public void suggestsWordsAndCommitsTheTappedOne() {
        start(0);
        RecyclerView strip = (RecyclerView) service.onCreateCandidatesView();
        SoftKeyboard.SuggestionAdapter adapter = (SoftKeyboard.SuggestionAdapter) strip.getAdapter();
        type('a', 32, 'm', 'e');
        // After a and a space, the partial word me has two suggestions.
        assertEquals(2, adapter.getItemCount());
        // The strip is never laid out, so a holder for row 0 is created and bound by hand.
        SoftKeyboard.SuggestionViewHolder holder = adapter.createViewHolder(strip, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("medaase", holder.textView.getText().toString());
        holder.textView.performClick();
        // The tap replaces me with medaase plus a space, then empties the list.
        assertEquals("a medaase ", edit.getText().toString());
        assertEquals(0, adapter.getItemCount());
        prefs.setSuggestionsEnabled(false);
        type('m');
        assertEquals(0, adapter.getItemCount());
    }

    /** The keyboard as drawn, at a point of the key q away from its label. */
    private int drawnKey() {
        Keyboard.Key q = key('q');
        // Sized to the keyboard and laid out at that size, so keys sit where their coordinates
        // say.
        Bitmap drawn = Bitmap.createBitmap(view.getKeyboard().getMinWidth(), view.getKeyboard().getHeight(), Bitmap.Config.ARGB_8888);
        view.layout(0, 0, drawn.getWidth(), drawn.getHeight());
        view.draw(new Canvas(drawn));
        // A quarter of the way in from the key's top-left corner, clear of its centred label.
        return drawn.getPixel(q.x + q.width / 4, q.y + q.height / 4);
    }

    /**
     * Native graphics make drawing give real pixels, which the theme comparison needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appliesThemeSoundAndVibration() {
        prefs.setTheme("ic_3");
        start(0);
        assertEquals(R.drawable.ic_3, shadowOf(view.getBackground()).getCreatedFromResId());
        int keyOnTheme = drawnKey();
        prefs.setCustomTheme(true);
        // A custom theme is a uri, here pointing at a bundled drawable; onStartInputView rereads
        // the preferences.
        prefs.setTheme("android.resource://" + app.getPackageName() + "/" + R.drawable.ic_9);
        service.onStartInputView(new EditorInfo(), false);
        assertTrue(view.getBackground() instanceof BitmapDrawable);
        // Under the image theme the key draws differently, so the same point changes colour.
        assertNotEquals(keyOnTheme, drawnKey());

        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        prefs.setSoundName("wood.mp3");
        // Sound and vibration have not been turned off yet, so one press starts a player and the
        // vibrator.
        service.onPress('a');
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertTrue(shadowOf(vibrator).isVibrating());
        // Lets that vibration run out, so the last check sees only the second press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        prefs.setKeySoundEnabled(false);
        prefs.setKeyVibrateEnabled(false);
        service.onPress('a');
        // No player was created for the second press.
        assertEquals(1, players.size());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void imePreferencesShowToolbarAndSubtypeEntry() {
        ImePreferences activity = Robolectric.buildActivity(ImePreferences.class).setup().get();
        ImeSettingsFragment fragment = (ImeSettingsFragment) activity.getFragmentManager().getFragments().get(0);
        PreferenceCategory category = (PreferenceCategory) fragment.getPreferenceScreen().getPreference(0);
        // The first entry of the first category opens the system subtype settings for this input
        // method, named by package and service class.
        Intent entry = category.getPreference(0).getIntent();
        assertEquals(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS, entry.getAction());
        assertEquals(app.getPackageName() + "/.keyboard.SoftKeyboard", entry.getStringExtra(Settings.EXTRA_INPUT_METHOD_ID));

        // Three levels above the list is the layout whose first child is the toolbar.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.list).getParent().getParent().getParent();
        assertEquals(0xFF1B5E20, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        ((Toolbar) content.getChildAt(0)).getChildAt(1).performClick(); // after the title: navigation
        assertTrue(activity.isFinishing());
    }

    @Test
    public void enterActionsAndLanguageKey() {
        start(0);
        ActionKeyboard keyboard = (ActionKeyboard) view.getKeyboard();
        Keyboard.Key enter = key(10);
        // GO gives a text label and no icon; NEXT gives a label plus an icon; SEND with
        // IME_FLAG_NO_ENTER_ACTION gives no label.
        keyboard.applyActionIcon(app.getResources(), IME_ACTION_GO);
        assertEquals("Go", enter.label);
        assertNull(enter.icon);
        keyboard.applyActionIcon(app.getResources(), IME_ACTION_NEXT);
        assertEquals("Next", enter.label);
        assertNotNull(enter.icon);
        keyboard.applyActionIcon(app.getResources(), IME_ACTION_SEND | IME_FLAG_NO_ENTER_ACTION);
        assertNull(enter.label);

        Keyboard.Key mode = key(-2);
        Keyboard.Key language = key(-101);
        // The mode key's width while the language key takes none.
        int bothWidths = mode.width;
        assertEquals(0, language.width);
        offerSwitching = true;
        // Restarting input asks the proxy again, and it now answers true.
        service.onStartInputView(new EditorInfo(), false);
        assertNotNull(language.icon);
        assertTrue(language.width > 0);
        // The language key's width comes out of the mode key's, so their sum stays the same.
        assertEquals(bothWidths, mode.width + language.width);
    }
}
