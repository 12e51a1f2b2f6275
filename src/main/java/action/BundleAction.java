/*
 * Gives helpers a screen's argument Bundle, which may be null.
 */
package action;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 *    desc   : 参数意图
 */
public interface BundleAction {

    @Nullable
    Bundle getBundle();
}
