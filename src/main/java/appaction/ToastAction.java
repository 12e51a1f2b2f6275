/*
 * Shows a toast either from text or from a string resource id.
 */
package appaction;

import androidx.annotation.StringRes;

/**
 *    desc   : 吐司意图
 */
public interface ToastAction {

    void showToast(CharSequence text);

    void showToastRes(@StringRes int id);
}
