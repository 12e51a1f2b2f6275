package action;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * The default click handling of a ClickAction: listeners on the screen's views by id.
 */
public final class ClickHandler {

    public static void setOnClickListener(ClickAction action, @IdRes int... ids) {
        for (int id : ids) {
            View view = action.findViewById(id);
            if (view != null) {
                view.setOnClickListener(action);
            }
        }
    }

    /**
     * The default onClick does nothing; screens that register views handle their own clicks.
     */
    public static void handle(ClickAction action, View view) {
    }
}
