package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *    desc   : SharedPreferences 读写
 */
public final class PrefsUtils {

    private static final String NAME = "travel";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Booleans are stored as booleans, everything else as its text; null removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Reads the value as the type of the default: a Boolean default reads a boolean, any other a
     * string.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs(context).getBoolean(key, (Boolean) defaultValue);
        }
        return prefs(context).getString(key, (String) defaultValue);
    }
}
