package util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;

/**
 *    desc   : 登录会话
 */
public final class SessionUtils {

    public static String getSessionId(Context context) {
        return (String) PrefsUtils.get(context, "session_id", "");
    }

    public static void clearSession(Context context) {
        PrefsUtils.put(context, "session_id", "");
    }

    /**
     * The page address with its session id hidden, for the log.
     */
    public static String maskSessionId(String url) {
        return url == null ? null : url.replaceAll("session_id=[^&#]*", "session_id=***");
    }

    /**
     * Menu id "0" is open to everyone; any other id must be among the company's saved products.
     */
    public static boolean hasMenuPermission(Context context, String menuId) {
        if ("0".equals(menuId)) {
            return true;
        }
        String product = (String) PrefsUtils.get(context, "product", "");
        return !TextUtils.isEmpty(product) && Arrays.asList(product.split(",")).contains(menuId);
    }
}
