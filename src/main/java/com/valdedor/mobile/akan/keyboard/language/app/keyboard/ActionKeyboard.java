/*
 * Extends the platform Keyboard so that, as keys are parsed from XML, it keeps the enter, space,
 * mode-change and -101 keys, plus a second copy of the last two. applyActionIcon sets the enter
 * key's label or icon from imeOptions. adjustKeyWidths either restores the mode and -101 keys from
 * their copies or widens the mode key over the -101 key's space.
 */
package com.valdedor.mobile.akan.keyboard.language.app.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.valdedor.mobile.akan.keyboard.language.app.R;

class ActionKeyboard extends Keyboard {
    private Key enterKey;
    private Key spaceKey;
    private Key modeKey;
    private Key langKey;
    private Key modeKeyAlt;
    private Key langKeyAlt;

    ActionKeyboard(Context context, int layoutTemplateResId) {
        super(context, layoutTemplateResId);
    }

    void applyActionIcon(Resources resources, int imeOptions) {
        if (enterKey == null) {
            return;
        }
        // The no-enter-action flag is kept in the mask so that it spoils every match: search (3)
        // with that flag set gives 0x40000003, which reaches the default enter icon.
        switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                enterKey.iconPreview = null;
                enterKey.icon = null;
                enterKey.label = resources.getText(R.string.label_go_key);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                enterKey.iconPreview = null;
                enterKey.icon = resources.getDrawable(R.drawable.ic_search1);
                enterKey.label = resources.getText(R.string.label_next_key);
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                enterKey.icon = resources.getDrawable(R.drawable.ic_search1);
                enterKey.label = null;
                break;
            case EditorInfo.IME_ACTION_SEND:
                enterKey.iconPreview = null;
                enterKey.icon = null;
                enterKey.label = resources.getText(R.string.label_send_key);
                break;
            default:
                enterKey.icon = resources.getDrawable(R.drawable.ic_enter);
                enterKey.label = null;
                break;
        }
    }

    void adjustKeyWidths(boolean singleLanguage) {
        if (singleLanguage) {
            if (modeKey != null && modeKeyAlt != null) {
                modeKey.width = modeKeyAlt.width;
                modeKey.x = modeKeyAlt.x;
            }
            if (langKey == null || langKeyAlt == null) {
                return;
            }
            // The icon and preview come from the copy because the other branch clears them on
            // langKey.
            langKey.width = langKeyAlt.width;
            langKey.icon = langKeyAlt.icon;
            langKey.iconPreview = langKeyAlt.iconPreview;
        } else {
            // This branch reads all four keys without null checks, so the layout must define both
            // kinds. For example, copy widths 40 and 30 give the mode key 70 and the -101 key 0.
            modeKey.width = modeKeyAlt.width + langKeyAlt.width;
            langKey.width = 0;
            langKey.icon = null;
            langKey.iconPreview = null;
        }
    }

    @Override
    protected Key createKeyFromXml(final Resources res, final Row parent, final int x, final int y,
                                   final XmlResourceParser parser) {
        final Key key = new CustomKey(res, parent, x, y, parser);
        if (key.codes[0] == 10) {
            // enter
            enterKey = key;
        } else if (key.codes[0] == 32) {
            // space
            spaceKey = key;
        } else if (key.codes[0] == KEYCODE_MODE_CHANGE) {
            modeKey = key;
            // Built from the same arguments as key, so it keeps the original width, position and
            // icon for adjustKeyWidths to restore later.
            modeKeyAlt = new CustomKey(res, parent, x, y, parser);
        } else if (key.codes[0] == -101) {
            // language switch
            langKey = key;
            langKeyAlt = new CustomKey(res, parent, x, y, parser);
        }
        return key;
    }

    private static class CustomKey extends Key {
        CustomKey(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        @Override public boolean isInside(int x, int y) {
            // Only the cancel key has its touch tested 10 pixels higher. For a key spanning y 100
            // to 150, a touch at 155 is tested as 145, which lies inside that span.
            return super.isInside(x, codes[0] == KEYCODE_CANCEL ? y - 10 : y);
        }
    }
}
