package app.dialog;

import base.HintDialog;

public final class DialogBinder {
    public static void bind(DialogCallback callback, HintDialog dialog) {
    }
}
