/*
 * A dialog on BaseDialogTheme, built through a nested Builder. The builder stores the content
 * view, animation style, gravity and cancel flags, and create() applies them once to a dialog that
 * it then keeps. show() calls create(). The builder is also a click listener: setOnClickListener
 * attaches it to content views by id, and onClick passes clicks to ClickHandler.handle.
 */
package base;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.zalsavex.travel.R;

import action.ClickAction;
import action.ClickHandler;

/**
 *    desc   : 对话框基类
 */
public class HintDialog extends AppCompatDialog {

    public HintDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
    }

    /**
     * Collects the dialog's settings; create() builds the dialog once and show() creates it on
     * first use.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Builder<B extends Builder> implements ClickAction {

        private final Context context;
        private HintDialog dialog;
        private View contentView;
        // -1 means no animation style, and create then leaves the window's animations unchanged.
        private int animStyle = -1;
        // NO_GRAVITY means create leaves the window's gravity unchanged.
        private int gravity = Gravity.NO_GRAVITY;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public B setContentView(@LayoutRes int id) {
            // Must run before findViewById, setOnClickListener or create, since contentView starts
            // null.
            contentView = LayoutInflater.from(context).inflate(id, null, false);
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int id) {
            animStyle = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return (B) this;
        }

        // Ids whose view is not found in the content view are skipped.
        public void setOnClickListener(@IdRes int... ids) {
            ClickHandler.setOnClickListener(this, ids);
        }

        @Override
        public <V extends View> V findViewById(@IdRes int id) {
            return contentView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // ClickHandler.handle does nothing, so a subclass overrides onClick to react to its
            // views.
            ClickHandler.handle(this, view);
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public Resources getResources() {
            return context.getResources();
        }

        public Context getContext() {
            return context;
        }

        public HintDialog getDialog() {
            return dialog;
        }

        public HintDialog create() {
            // Only the first call builds the dialog; setters called after that no longer change
            // it.
            if (dialog == null) {
                dialog = new HintDialog(context);
                dialog.setContentView(contentView);
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                Window window = dialog.getWindow();
                // With no window, the animation and gravity settings are skipped.
                if (window != null) {
                    if (animStyle != -1) {
                        window.setWindowAnimations(animStyle);
                    }
                    if (gravity != Gravity.NO_GRAVITY) {
                        window.setGravity(gravity);
                    }
                }
            }
            return dialog;
        }

        public HintDialog show() {
            // Goes through create(), so no separate create call is needed first.
            create().show();
            return dialog;
        }

        public void dismiss() {
            // Before create there is no dialog, so this does nothing.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
