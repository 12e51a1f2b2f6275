package toast;

import android.text.TextUtils;
import android.widget.Toast;

/**
 *    desc   : 吐司拦截器
 */
public class ToastFilter {

    /**
     * True blocks the toast. The base filter blocks null and empty text.
     */
    public boolean intercept(Toast toast, CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
