/*
 * Default ToastAction behaviour: each method passes its argument to ToastManager.show and ignores
 * the action.
 */
package appaction;

import androidx.annotation.StringRes;

import toast.ToastManager;

public final class ToastHandler {

    public static void showToast(ToastAction action, CharSequence text) {
        ToastManager.show(text);
    }

    public static void showToastRes(ToastAction action, @StringRes int id) {
        ToastManager.show(id);
    }
}
