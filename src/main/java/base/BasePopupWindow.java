/*
 * Builds and shows a focusable popup that closes on outside touches. The nested Builder inflates
 * the content layout and keeps a bottom margin and a width scale. show() turns these into a new
 * window at the bottom centre of the anchor's window. setContentView must run before findViewById
 * or show, since contentView starts null.
 */
package base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 *    desc   : 悬浮窗基类
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(View contentView, int width) {
        // Height wraps the content, and the last argument makes the popup focusable.
        super(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Builds the popup: its width is the screen width times the scale, and it shows centred at the
     * bottom of the anchor's window, margin pixels above the edge.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Builder<B extends Builder> {

        private final Context context;
        private View contentView;
        private int margin;
        private float scale = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            contentView = LayoutInflater.from(context).inflate(id, null, false);
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return contentView.findViewById(id);
        }

        public B setMargin(int margin) {
            this.margin = margin;
            return (B) this;
        }

        public B setScale(float scale) {
            this.scale = scale;
            return (B) this;
        }

        public BasePopupWindow show(View anchor) {
            // Example: a 1080 px wide screen with scale 0.8 gives 864 px; the cast drops any
            // fraction.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * scale);
            // Every call builds a new window, so keep the returned one to dismiss it.
            BasePopupWindow popupWindow = new BasePopupWindow(contentView, width);
            // With bottom gravity, the y offset lifts the popup margin pixels above the bottom
            // edge.
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, margin);
            return popupWindow;
        }
    }
}
