/*
 * Forwards a dialog's show and dismiss events to one DialogCallback, passing that same dialog each
 * time.
 */
package app.dialog;

import base.HintDialog;

public final class DialogBinder {
    public static void bind(DialogCallback callback, HintDialog dialog) {
        dialog.setOnShowListener(d -> callback.onDialogShow(dialog));
        dialog.setOnDismissListener(d -> callback.onDialogDismiss(dialog));
    }
}
