/*
 * An InputFilter that runs text entered into a TextView through EmojiCompat so emoji are replaced
 * with EmojiCompat spans. Once EmojiCompat has loaded, each inserted piece is cut to its start–end
 * range and processed. While it is still loading, text passes through unchanged and a lazily
 * created init callback is registered. When loading finishes, that callback reprocesses the view's
 * whole text and restores the selection. The callback holds the view and the filter only through
 * weak references, so it does not keep either of them alive.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class EmojiInputFilter implements InputFilter {
    private final TextView textView;
    private EmojiCompat.InitCallback initCallback;

    EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    /**
     * The callback is created once and reused, so every registration during loading passes the
     * same object.
     */
    private EmojiCompat.InitCallback getInitCallback() {
        if (initCallback == null) {
            initCallback = new EmojiInitCallback(textView, this);
        }
        return initCallback;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned,
            int dstart, int dend) {
        // In a layout preview (edit mode) the text is returned untouched.
        if (textView.isInEditMode()) {
            return charSequence;
        }
        final int loadState = EmojiCompat.get().getLoadState();
        boolean process = true;
        switch (loadState) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED: {
                // skip when the whole current text of the view is being set again
                if ((dend == 0) && (dstart == 0) && (spanned.length() == 0)
                        && (charSequence == textView.getText())) {
                    process = false;
                }

                if (process && charSequence != null) {
                    // The returned text replaces source[start, end), so only that range may be
                    // returned. For example, with source "ab", start 1 and end 2, the code
                    // processes and returns just "b".
                    if (start != 0 || end != charSequence.length()) {
                        charSequence = charSequence.subSequence(start, end);
                    }

                    charSequence = EmojiCompat.get()
                            .process(charSequence, 0, charSequence.length());
                }
                // A null source stays null. Under the InputFilter contract, null means the
                // original text is accepted.
                return charSequence;
            }

            // Not loaded yet: the text is kept as typed and the init callback reprocesses it later.
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT: {
                EmojiCompat.get().registerInitCallback(getInitCallback());
                return charSequence;
            }

            // In any other load state, such as a failed load, text is left as typed and no
            // callback is registered.
            default: {
                return charSequence;
            }
        }
    }

    private static class EmojiInitCallback extends EmojiCompat.InitCallback {
        private final Reference<TextView> viewRef;
        private final Reference<EmojiInputFilter> filterRef;

        EmojiInitCallback(TextView textView, EmojiInputFilter filter) {
            viewRef = new WeakReference<>(textView);
            filterRef = new WeakReference<>(filter);
        }

        /**
         * The identity check makes the callback do nothing if the filter has since been removed
         * from the view. It also returns false when either weak reference was cleared.
         */
        private boolean hasFilter(TextView textView, InputFilter filter) {
            if (filter != null && textView != null) {
                InputFilter[] inputFilters = textView.getFilters();
                if (inputFilters == null) {
                    return false;
                }

                for (int i = 0; i < inputFilters.length; i++) {
                    if (inputFilters[i] == filter) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            final TextView textView = viewRef.get();
            final InputFilter inputFilter = filterRef.get();
            if (!hasFilter(textView, inputFilter)) {
                return;
            }

            // A view that is not attached to a window is left alone.
            if (textView.isAttachedToWindow()) {
                final CharSequence text = textView.getText();
                final CharSequence newText = EmojiCompat.get().process(text);
                // process returning the same instance means nothing was replaced, so the view is
                // not reset.
                if (text == newText) {
                    return;
                }

                // The selection is read before setText and reapplied afterwards, so the cursor
                // survives the text being replaced.
                int selectionStart = Selection.getSelectionStart(newText);
                int selectionEnd = Selection.getSelectionEnd(newText);
                textView.setText(newText);
                if (newText instanceof Spannable) {
                    restoreSelection((Spannable) newText, selectionStart, selectionEnd);
                }
            }
        }
    }

    /**
     * Both positions valid gives a range, and only one valid places the cursor there. For example,
     * start 3 with end -1 puts the cursor at 3. When both are negative, the selection is left
     * unchanged.
     */
    static void restoreSelection(final Spannable newText, int selectionStart,
            final int selectionEnd) {
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(newText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(newText, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(newText, selectionEnd);
        }
    }
}
