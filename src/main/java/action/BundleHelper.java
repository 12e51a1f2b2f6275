package action;

import android.os.Bundle;

public final class BundleHelper {

    /**
     * The string extra under this key, or null when there are no extras.
     */
    public static String getString(BundleAction action, String key) {
        Bundle bundle = action.getBundle();
        return bundle == null ? null : bundle.getString(key);
    }
}
