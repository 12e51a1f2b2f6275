/*
 * Wraps a KeyListener so EmojiCompat gets the first look at key-down events, which lets it handle
 * deletion around emoji spans. Key-up, other key events, meta-state clearing and the input type
 * all go straight to the wrapped listener.
 */
package app.emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

final class EmojiKeyListener implements KeyListener {
    private final KeyListener delegate;
    private final KeyHelper helper;

    EmojiKeyListener(final KeyListener keyListener) {
        this(keyListener, new KeyHelper());
    }

    /**
     * The KeyHelper is passed in, so the emoji step can be swapped without touching the delegate.
     */
    EmojiKeyListener(final KeyListener keyListener, final KeyHelper helper) {
        this.delegate = keyListener;
        this.helper = helper;
    }

    /**
     * Because of the short-circuit, when the helper consumes the key the delegate's onKeyDown is
     * never called.
     */
    @Override
    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        // give the helper the first chance to handle the key, then the delegate
        return helper.handleKey(content, keyCode, event)
                || delegate.onKeyDown(view, content, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return delegate.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return delegate.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int keyCode) {
        delegate.clearMetaKeyState(view, content, keyCode);
    }

    @Override
    public int getInputType() {
        // The input type comes from the delegate, so wrapping does not change the keyboard type.
        return delegate.getInputType();
    }

    public static class KeyHelper {
        public boolean handleKey(Editable editable, int keyCode, KeyEvent event) {
            // This delegates straight to EmojiCompat's static key handling. It returns true only
            // if EmojiCompat consumed the key.
            return EmojiCompat.handleOnKeyDown(editable, keyCode, event);
        }
    }
}
