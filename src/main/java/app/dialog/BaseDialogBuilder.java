/*
 * Builds the app's standard centered dialog, with a title, a cancel text, a confirm text and a
 * container for custom content, all taken from one layout and bound once in the constructor. Each
 * setter changes its view and returns the builder typed as the subclass B, so calls can be chained
 * on a subclass without casts. The cancel and confirm ids are registered for clicks.
 * dismissIfEnabled closes the dialog only while autoDismiss is true, which is its starting value.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavex.travel.R;

import anim.AnimAction;
import base.HintDialog;

/**
 * desc   : 对话框基类
 */
public class BaseDialogBuilder<B extends BaseDialogBuilder>
        extends HintDialog.Builder<B> {

    /** 容器布局 */
    private final ViewGroup container;
    /** 标题 */
    private final TextView titleView;
    /** 取消 */
    private final TextView cancelView;
    /** 确定 */
    private final TextView confirmView;
    /** 分割线 */
    private final View divider;
    /** 是否自动关闭窗口 */
    private boolean autoDismiss = true;

    public BaseDialogBuilder(Context context) {
        super(context);

        // The layout must be set before the findViewById calls below, because they look the views
        // up inside it.
        setContentView(R.layout.dialog_ui);
        setAnimStyle(AnimAction.ANIM_SCALE);
        setGravity(Gravity.CENTER);

        container = findViewById(R.id.ll_ui_container);
        titleView = findViewById(R.id.tv_ui_title);
        cancelView = findViewById(R.id.tv_ui_cancel);
        divider = findViewById(R.id.v_ui_line);
        confirmView = findViewById(R.id.tv_ui_confirm);

        // Taps on these two ids go to the builder's click handling. Subclasses decide what
        // happens, often calling dismissIfEnabled.
        setOnClickListener(R.id.tv_ui_cancel, R.id.tv_ui_confirm);
    }

    /**
     * 设置标题
     *
     * @param id                    字符串id
     */
    @SuppressWarnings("unchecked")
    public B setTitle(int id) {
        return setTitle(getString(id));
    }

    /**
     * 设置标题
     *
     * @param text                  标题文本
     */
    @SuppressWarnings("unchecked")
    public B setTitle(CharSequence text) {
        titleView.setText(text);
        // The unchecked cast is correct when a subclass declares itself as B, as in Sub extends
        // BaseDialogBuilder<Sub>.
        return (B) this;
    }

    /**
     * 自动关闭窗口
     */
    public void dismissIfEnabled() {
        // autoDismiss starts as true, so by default this closes the dialog.
        if (autoDismiss) {
            // 取消窗口显示
            dismiss();
        }
    }

    /**
     * 设置取消文本
     *
     * @param id                    字符串id
     */
    @SuppressWarnings("unchecked")
    public B setCancelText(int id) {
        return setCancelText(getString(id));
    }

    /**
     * 设置取消文本
     *
     * @param text                  取消文本
     */
    @SuppressWarnings("unchecked")
    public B setCancelText(CharSequence text) {
        // 只有设置文本才显示取消按钮
        cancelView.setVisibility(text != null && !"".equals(text.toString()) ? View.VISIBLE : View.GONE);
        // A null or empty text hides the cancel view with GONE, not INVISIBLE, so it takes no
        // space. The text is still assigned.
        cancelView.setText(text);
        return (B) this;
    }

    /**
     * 设置确认文本
     *
     * @param id                    字符串id
     */
    @SuppressWarnings("unchecked")
    public B setConfirmText(int id) {
        return setConfirmText(getString(id));
    }

    /**
     * 设置确认文本
     *
     * @param text                  确认文本
     */
    @SuppressWarnings("unchecked")
    public B setConfirmText(CharSequence text) {
        confirmView.setText(text);
        return (B) this;
    }

    /**
     * 添加自定义 View
     *
     * @param id                view 的 资源 id
     */
    @SuppressWarnings("unchecked")
    public B setCustomView(int id) {
        // Passing the container as parent gives the inflated view correct layout params. With
        // attachToRoot false it is not added here, so the overload below adds it exactly once.
        return setCustomView(LayoutInflater.from(getContext()).inflate(id, container, false));
    }

    /**
     * 添加自定义 View
     *
     * @param view              view控件
     */
    @SuppressWarnings("unchecked")
    public B setCustomView(View view) {
        // Index 1 places the view right after the container's first child. addView throws
        // IndexOutOfBoundsException if the container has no children at that point.
        container.addView(view, 1);
        return (B) this;
    }
}
