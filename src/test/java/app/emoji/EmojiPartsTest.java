/*
 * Tests the emoji input pieces. The filter hands typed text back untouched while EmojiCompat has
 * not finished loading. The key listener lets its helper claim a key before the wrapped digits
 * listener sees it.
 */
package app.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiPartsTest {

    @Test
    public void filterPassesTextThroughWhileEmojiCompatLoads() {
        // The loader never calls back, so the reset instance stays in the loading state.
        EmojiCompat.reset(new EmojiCompat.Config(callback -> { }) { });
        assertEquals(EmojiCompat.LOAD_STATE_LOADING, EmojiCompat.get().getLoadState());
        EmojiInputFilter filter = new EmojiInputFilter(new EditText(RuntimeEnvironment.getApplication()));
        // One letter plus a surrogate pair is three chars, which matches the 0 to 3 range passed
        // to the filter.
        CharSequence typed = "a\uD83D\uDE00";
        assertSame(typed, filter.filter(typed, 0, 3, new SpannedString(""), 0, 0));
    }

    @Test
    public void keyListenerGivesHelperFirstChance() {
        for (boolean handled : new boolean[] {true, false}) {
            Editable text = new SpannableStringBuilder("");
            EmojiKeyListener listener = new EmojiKeyListener(DigitsKeyListener.getInstance(),
                    new EmojiKeyListener.KeyHelper() {
                        @Override
                        public boolean handleKey(Editable e, int keyCode, KeyEvent event) {
                            return handled;
                        }
                    });
            KeyEvent one = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1);
            // Either path reports the key as handled: the helper returns true, or the digits
            // listener inserts the 1. Only the resulting text shows which path ran.
            assertEquals(true, listener.onKeyDown(null, text, KeyEvent.KEYCODE_1, one));
            assertEquals(handled ? "" : "1", text.toString());
        }
    }
}
