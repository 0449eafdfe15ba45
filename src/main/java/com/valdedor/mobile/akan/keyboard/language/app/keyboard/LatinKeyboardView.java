/*
 * Replaces the platform long-press on a fixed set of key codes, sending one code to the keyboard
 * action listener and reporting the press as handled. The cancel key sends -100 and 48 sends 43.
 * Two letter codes plus one of 1776 to 1785 send each digit character, other letter pairs send
 * punctuation, and eleven further codes send 1570 and 1632 to 1641. Any other key falls back to
 * the platform behaviour.
 */
package com.valdedor.mobile.akan.keyboard.language.app.keyboard;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodSubtype;

public class LatinKeyboardView extends KeyboardView {

    Paint paint = new Paint();

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        // The cancel key's long press is reported to the listener as code -100, so the listener
        // must handle that code.
        if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
            // getOnKeyboardActionListener must return a listener by the time a long press arrives,
            // since every branch calls it without a check.
            getOnKeyboardActionListener().onKey(-100, null);
            // Returning true tells KeyboardView the long press was consumed, so no popup keyboard
            // opens for this key.
            return true;
        } else if (popupKey.codes[0] == 48) {
            // Each listener call passes null for the key-code array, so the listener must accept
            // null there. Here 48 ('0') yields 43 ('+').
            getOnKeyboardActionListener().onKey(43, null);
            return true;
        } else if (popupKey.codes[0] == 113 || popupKey.codes[0] == 81 || popupKey.codes[0] == 1777) {
            // Both cases of a letter map alike, e.g. 113 and 81 ('q' and 'Q') send '1', so the
            // result does not depend on shift state.
            getOnKeyboardActionListener().onKey('1', null);
            return true;
        } else if (popupKey.codes[0] == 119 || popupKey.codes[0] == 87 || popupKey.codes[0] == 1778) {
            getOnKeyboardActionListener().onKey('2', null);
            return true;
        } else if (popupKey.codes[0] == 101 || popupKey.codes[0] == 69 || popupKey.codes[0] == 1779) {
            getOnKeyboardActionListener().onKey('3', null);
            return true;
        } else if (popupKey.codes[0] == 114 || popupKey.codes[0] == 82 || popupKey.codes[0] == 1780) {
            getOnKeyboardActionListener().onKey('4', null);
            return true;
        } else if (popupKey.codes[0] == 116 || popupKey.codes[0] == 84 || popupKey.codes[0] == 1781) {
            getOnKeyboardActionListener().onKey('5', null);
            return true;
        } else if (popupKey.codes[0] == 121 || popupKey.codes[0] == 89 || popupKey.codes[0] == 1782) {
            getOnKeyboardActionListener().onKey('6', null);
            return true;
        } else if (popupKey.codes[0] == 117 || popupKey.codes[0] == 85 || popupKey.codes[0] == 1783) {
            getOnKeyboardActionListener().onKey('7', null);
            return true;
        } else if (popupKey.codes[0] == 105 || popupKey.codes[0] == 73 || popupKey.codes[0] == 1784) {
            getOnKeyboardActionListener().onKey('8', null);
            return true;
        } else if (popupKey.codes[0] == 111 || popupKey.codes[0] == 79 || popupKey.codes[0] == 1785) {
            getOnKeyboardActionListener().onKey('9', null);
            return true;
        } else if (popupKey.codes[0] == 112 || popupKey.codes[0] == 80 || popupKey.codes[0] == 1776) {
            // Codes 112, 80 and 1776 send '0', so the ten digit branches cover 1776 to 1785 in
            // full.
            getOnKeyboardActionListener().onKey('0', null);
            return true;
        } else if (popupKey.codes[0] == 97 || popupKey.codes[0] == 65) {
            // From here each branch pairs a lowercase code with its uppercase one, which is 32
            // lower: 97 and 65 send '@'.
            getOnKeyboardActionListener().onKey('@', null);
            return true;
        } else if (popupKey.codes[0] == 115 || popupKey.codes[0] == 83) {
            getOnKeyboardActionListener().onKey('#', null);
            return true;
        } else if (popupKey.codes[0] == 100 || popupKey.codes[0] == 68) {
            getOnKeyboardActionListener().onKey('$', null);
            return true;
        } else if (popupKey.codes[0] == 102 || popupKey.codes[0] == 70) {
            getOnKeyboardActionListener().onKey('%', null);
            return true;
        } else if (popupKey.codes[0] == 103 || popupKey.codes[0] == 71) {
            getOnKeyboardActionListener().onKey('&', null);
            return true;
        } else if (popupKey.codes[0] == 104 || popupKey.codes[0] == 72) {
            // h and H send '-' while j and J send '+', so '+' comes from both this pair and a long
            // press on 48.
            getOnKeyboardActionListener().onKey('-', null);
            return true;
        } else if (popupKey.codes[0] == 106 || popupKey.codes[0] == 74) {
            getOnKeyboardActionListener().onKey('+', null);
            return true;
        } else if (popupKey.codes[0] == 107 || popupKey.codes[0] == 75) {
            getOnKeyboardActionListener().onKey('(', null);
            return true;
        } else if (popupKey.codes[0] == 108 || popupKey.codes[0] == 76) {
            getOnKeyboardActionListener().onKey(')', null);
            return true;
        } else if (popupKey.codes[0] == 122 || popupKey.codes[0] == 90) {
            // z and Z send '*', and the bottom-row branches that follow cover x, c, v, b, n and m.
            getOnKeyboardActionListener().onKey('*', null);
            return true;
        } else if (popupKey.codes[0] == 120 || popupKey.codes[0] == 88) {
            // Character literals are widened to their codes: the double quote sends 34 and the
            // apostrophe below sends 39.
            getOnKeyboardActionListener().onKey('\"', null);
            return true;
        } else if (popupKey.codes[0] == 99 || popupKey.codes[0] == 67) {
            getOnKeyboardActionListener().onKey('\'', null);
            return true;
        } else if (popupKey.codes[0] == 118 || popupKey.codes[0] == 86) {
            getOnKeyboardActionListener().onKey(':', null);
            return true;
        } else if (popupKey.codes[0] == 98 || popupKey.codes[0] == 66) {
            getOnKeyboardActionListener().onKey(';', null);
            return true;
        } else if (popupKey.codes[0] == 110 || popupKey.codes[0] == 78) {
            getOnKeyboardActionListener().onKey('!', null);
            return true;
        } else if (popupKey.codes[0] == 109 || popupKey.codes[0] == 77) {
            getOnKeyboardActionListener().onKey('?', null);
            return true;
        } else if (popupKey.codes[0] == 1575) {
            // This and the following branches match single codes with no case pair; 1575 sends
            // 1570.
            getOnKeyboardActionListener().onKey(1570, null);
            return true;
        } else if (popupKey.codes[0] == 1590) {
            // The next nine branches send 1633 to 1641 in order, from 1590 through 1582.
            getOnKeyboardActionListener().onKey(1633, null);
            return true;
        } else if (popupKey.codes[0] == 1589) {
            getOnKeyboardActionListener().onKey(1634, null);
            return true;
        } else if (popupKey.codes[0] == 1579) {
            getOnKeyboardActionListener().onKey(1635, null);
            return true;
        } else if (popupKey.codes[0] == 1602) {
            getOnKeyboardActionListener().onKey(1636, null);
            return true;
        } else if (popupKey.codes[0] == 1601) {
            getOnKeyboardActionListener().onKey(1637, null);
            return true;
        } else if (popupKey.codes[0] == 1594) {
            getOnKeyboardActionListener().onKey(1638, null);
            return true;
        } else if (popupKey.codes[0] == 1593) {
            getOnKeyboardActionListener().onKey(1639, null);
            return true;
        } else if (popupKey.codes[0] == 1607) {
            getOnKeyboardActionListener().onKey(1640, null);
            return true;
        } else if (popupKey.codes[0] == 1582) {
            getOnKeyboardActionListener().onKey(1641, null);
            return true;
        } else if (popupKey.codes[0] == 1581) {
            // 1581 sends 1632, which sits just below the run of 1633 to 1641.
            getOnKeyboardActionListener().onKey(1632, null);
            return true;
        }

        // Unlisted keys get KeyboardView's own handling, which opens the key's popup keyboard when
        // it has one.
        return super.onLongPress(popupKey);
    }

    /**
     * Request a redraw of the entire keyboard.
     */
    void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
        // invalidateAllKeys marks every key for drawing on the next onDraw pass, not only the
        // space key.
        invalidateAllKeys();
    }


}
