/*
 * Receives show and dismiss notifications for a HintDialog, wired up by DialogBinder.
 */
package app.dialog;

import base.HintDialog;

public interface DialogCallback {
    void onDialogShow(HintDialog dialog);
    void onDialogDismiss(HintDialog dialog);
}
