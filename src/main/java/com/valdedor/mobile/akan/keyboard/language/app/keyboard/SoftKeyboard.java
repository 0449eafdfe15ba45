/*
 * Runs the input method. It loads a word list once, builds the letters and symbols keyboards, and
 * turns key events into text sent through the current input connection. onKey tracks word, the run
 * of letters typed since any other key, and after each text-changing key updateSuggestions fills
 * the adapter with listed words that start with it. commitSuggestion swaps that run for a chosen
 * word plus a space. Each time a field gains focus, onStartInputView reapplies the icons, key
 * widths and theme and clears word.
 */
package com.valdedor.mobile.akan.keyboard.language.app.keyboard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.TextView;

import com.valdedor.mobile.akan.keyboard.language.app.BottomActivity;
import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.KeyboardPreferences;
import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.SoundTouchListener;
import com.valdedor.mobile.akan.keyboard.language.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The Akan input method: a letters and a symbols keyboard, with suggestions from res/raw/akan_words
 * for the word being typed, shown as the candidates view.
 */
public class SoftKeyboard extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener {
    /**
     * Set in onCreateInputView, and onStartInputView and onKey assume that has already run.
     */
    private LatinKeyboardView inputView;
    private ActionKeyboard lettersKeyboard;
    private ActionKeyboard symbolsKeyboard;
    private InputMethodManager inputMethodManager;
    private KeyboardPreferences preferences;
    /**
     * Filled once in onCreate and never changed afterwards, so every prefix search scans it in
     * file order and suggestions appear in that order.
     */
    private final List<String> words = new ArrayList<>();
    private final SuggestionAdapter adapter = new SuggestionAdapter();
    // The letters typed since the last other key: the part a suggestion replaces.
    private final StringBuilder word = new StringBuilder();

    @Override
    public void onCreate() {
        super.onCreate();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        preferences = new KeyboardPreferences(this);
        // Scanner.next splits on whitespace, so each token in the raw file becomes one entry
        // whatever the line layout, and duplicates are kept.
        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.akan_words), "UTF-8");
        while (scanner.hasNext()) {
            words.add(scanner.next());
        }
        scanner.close();
    }

    @Override
    public View onCreateInputView() {
        lettersKeyboard = new ActionKeyboard(this, R.xml.keyboard_letters);
        symbolsKeyboard = new ActionKeyboard(this, R.xml.keyboard_symbols);
        inputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.keyboard_input, null);
        inputView.setOnKeyboardActionListener(this);
        inputView.setKeyboard(lettersKeyboard);
        return inputView;
    }

    @Override
    public View onCreateCandidatesView() {
        RecyclerView strip = (RecyclerView) getLayoutInflater().inflate(R.layout.keyboard_suggestions, null);
        strip.setAdapter(adapter);
        return strip;
    }

    /**
     * Labels the enter key for the field's action, shows the language key only when there is
     * another input method to switch to, and applies the chosen theme.
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // Asked again for every field, because input methods may have been enabled or disabled in
        // the meantime; adjustKeyWidths receives the answer.
        boolean canSwitch = inputMethodManager.shouldOfferSwitchingToNextInputMethod(getToken());
        for (ActionKeyboard keyboard : new ActionKeyboard[] {lettersKeyboard, symbolsKeyboard}) {
            keyboard.applyActionIcon(getResources(), info.imeOptions);
            keyboard.adjustKeyWidths(canSwitch);
        }
        // Every new field starts on the letters keyboard, even if the symbols keyboard was showing
        // before.
        inputView.setKeyboard(lettersKeyboard);
        String theme = preferences.getTheme();
        // A custom theme is stored as a content URI string and decoded from that stream. Otherwise
        // the theme is a drawable name looked up with getIdentifier, which returns 0 for an
        // unknown name.
        if (preferences.isCustomTheme()) {
            try (InputStream image = getContentResolver().openInputStream(Uri.parse(theme))) {
                inputView.setBackground(Drawable.createFromStream(image, theme));
            } catch (IOException e) {
                Log.e("SoftKeyboard", e.toString());
            }
        } else {
            inputView.setBackgroundResource(getResources().getIdentifier(theme, "drawable", getPackageName()));
        }
        // The half-typed word belongs to the previous field, so it is cleared and the suggestion
        // strip is hidden.
        word.setLength(0);
        updateSuggestions();
    }

    @Override
    protected void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
        inputView.setSubtypeOnSpaceKey(subtype);
    }

    /** The window token the input method manager knows this keyboard by. */
    private IBinder getToken() {
        return getWindow().getWindow().getAttributes().token;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection connection = getCurrentInputConnection();
        // The shift, mode, hide, settings and switch keys return early because they change no
        // text, so the suggestions are left as they are.
        switch (primaryCode) {
            case Keyboard.KEYCODE_SHIFT:
                inputView.setShifted(!inputView.isShifted());
                return;
            case Keyboard.KEYCODE_MODE_CHANGE:
                // When letters are showing, the symbols keyboard comes next; from any other
                // keyboard it goes back to letters.
                inputView.setKeyboard(inputView.getKeyboard() == lettersKeyboard ? symbolsKeyboard : lettersKeyboard);
                return;
            case Keyboard.KEYCODE_CANCEL:
                requestHideSelf(0);
                return;
            case -100:
                // Long press on the cancel key (see LatinKeyboardView): the app's settings.
                startActivity(new Intent(this, BottomActivity.class).putExtra("val", "settings")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case -101:
                // Passing false lets this move to other input methods, not only to this keyboard's
                // own subtypes.
                inputMethodManager.switchToNextInputMethod(getToken(), false);
                return;
            case Keyboard.KEYCODE_DELETE:
                // Shortens word to match, stopping at empty; the field still deletes one character
                // before the cursor even when word is already empty.
                if (word.length() > 0) {
                    word.setLength(word.length() - 1);
                }
                connection.deleteSurroundingText(1, 0);
                break;
            case 10:
                // Performs the field's action, or sends an enter key when it has none.
                word.setLength(0);
                sendKeyChar('\n');
                break;
            default:
                // The key code is read as a single char and upper-cased while shift is on, so code
                // 97 with shift gives 'A'. Nothing in onKey turns shift off after a letter.
                char c = (char) primaryCode;
                if (inputView.isShifted()) {
                    c = Character.toUpperCase(c);
                }
                // Letters extend word and any other character ends it: typing 'a', 'b' leaves
                // "ab", while 'a', 'b', '1' leaves it empty.
                if (Character.isLetter(c)) {
                    word.append(c);
                } else {
                    word.setLength(0);
                }
                connection.commitText(String.valueOf(c), 1);
                break;
        }
        updateSuggestions();
    }

    /** Shows the listed words that start with the word being typed, if suggestions are on. */
    private void updateSuggestions() {
        // Cleared first, so either suggestions being off or an empty word hides the strip.
        adapter.suggestions.clear();
        if (word.length() > 0 && preferences.isSuggestionsEnabled()) {
            // Only the typed prefix is lower-cased, while list entries are compared exactly as
            // stored. Typing "Ab" searches for "ab".
            String start = word.toString().toLowerCase();
            for (String suggestion : words) {
                if (suggestion.startsWith(start)) {
                    adapter.suggestions.add(suggestion);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The strip is shown only when at least one word matched.
        setCandidatesViewShown(!adapter.suggestions.isEmpty());
    }

    /** Replaces the word being typed with the suggestion and a space. */
    void commitSuggestion(String suggestion) {
        InputConnection connection = getCurrentInputConnection();
        // The word.length() characters before the cursor are taken to be the typed run. With "ab"
        // typed and "abc" chosen, two characters are deleted and "abc " is written, which assumes
        // the cursor has not moved since those letters were typed.
        connection.deleteSurroundingText(word.length(), 0);
        connection.commitText(suggestion + " ", 1);
        // Reset so the trailing space begins a new word and the strip hides.
        word.setLength(0);
        updateSuggestions();
    }

    /** Plays the chosen key sound and vibrates, as set in the app. */
    @Override
    public void onPress(int primaryCode) {
        // A null sound name plays nothing even when key sound is on; otherwise the name is an
        // asset file passed to play.
        String sound = preferences.getSoundName();
        if (preferences.isKeySoundEnabled() && sound != null) {
            SoundTouchListener.play(this, sound);
        }
        // Vibrates for 20 milliseconds on every key press while vibration is enabled.
        if (preferences.isKeyVibrateEnabled()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(20);
        }
    }

    /**
     * The remaining callbacks do nothing, since all input handling goes through onPress and onKey.
     */
    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    class SuggestionAdapter extends RecyclerView.Adapter<SuggestionViewHolder> {
        final List<String> suggestions = new ArrayList<>();

        /**
         * Lets code that holds only the adapter reach the service, for example to call
         * commitSuggestion.
         */
        SoftKeyboard getSoftKeyboard() {
            return SoftKeyboard.this;
        }

        @Override
        public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SuggestionViewHolder((TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.keyboard_suggestion_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SuggestionViewHolder holder, int position) {
            holder.textView.setText(suggestions.get(position));
            // A new listener is set on every bind because holders are reused for other positions
            // and must act on the word they currently show.
            holder.textView.setOnClickListener(new SuggestionClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }
    }

    static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        SuggestionViewHolder(TextView view) {
            super(view);
            textView = view;
        }
    }
}
