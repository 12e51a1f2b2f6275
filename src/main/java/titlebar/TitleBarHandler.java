package titlebar;

import android.view.View;
import android.view.ViewGroup;

import com.hjq.bar.TitleBar;

import appaction.TitleBarAction;

/**
 * The default title bar handling of a TitleBarAction.
 */
public final class TitleBarHandler {

    /**
     * The first TitleBar found in the view tree under parent, depth first, or null.
     */
    public static TitleBar obtainTitleBar(TitleBarAction action, ViewGroup parent) {
        if (parent == null) {
            return null;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar titleBar = obtainTitleBar(action, (ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    public static void handleRightClick(TitleBarAction action, View view) {
    }

    public static void handleTitleClick(TitleBarAction action, View view) {
    }
}
