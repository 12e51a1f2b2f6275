/*
 * Lays a hint view, an icon plus text, over its content. The hint view is inflated on the first
 * show and afterwards only switched between visible and invisible. While visible it intercepts
 * every touch, so the content beneath gets none. setHint and setIcon write into that view and do
 * nothing before the first show, so show must be called before them.
 */
package com.zalsavex.widget.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalsavex.travel.R;

/**
 *    desc   : 带有提示文本展示功能布局
 */
public final class HintLayout extends SimpleLayout {

    /** 图标控件 */
    private ImageView iconView;
    /** 提示文本控件 */
    private TextView hintText;
    /** 提示控件容器 */
    private ViewGroup hintContainer;

    public HintLayout(Context context) {
        super(context);
    }

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示提示，第一次显示时才创建提示控件
     */
    public void show() {
        // The first call inflates widget_hint_layout without attaching it, then appends it as the
        // last child; later calls reuse the same container.
        if (hintContainer == null) {
            hintContainer = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.widget_hint_layout, this, false);
            iconView = hintContainer.findViewById(R.id.iv_hint_icon);
            hintText = hintContainer.findViewById(R.id.tv_hint_text);
            addView(hintContainer);
        }
        hintContainer.setVisibility(VISIBLE);
    }

    /**
     * 隐藏提示
     */
    public void hide() {
        if (hintContainer != null) {
            // INVISIBLE keeps the container in the layout, and calling hide before show does
            // nothing.
            hintContainer.setVisibility(INVISIBLE);
        }
    }

    public boolean isHintShowing() {
        return hintContainer != null && hintContainer.getVisibility() == VISIBLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 如果提示正在显示中，就返回 true 拦截事件，避免不需要的事件穿透
        return isHintShowing() || super.onInterceptTouchEvent(event);
    }

    /**
     * 设置提示文本
     */
    public void setHint(int id) {
        setHint(getResources().getString(id));
    }

    public void setHint(CharSequence text) {
        // Before show the views are null, so the text is dropped, not stored for later; null text
        // is also ignored.
        if (hintText == null || text == null) {
            return;
        }

        hintText.setText(text);
    }

    /**
     * 设置图标
     */
    public void setIcon(int id) {
        setIcon(ContextCompat.getDrawable(getContext(), id));
    }

    public void setIcon(Drawable drawable) {
        // The icon is likewise dropped before show, while a null drawable is passed on to the
        // ImageView.
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }
}
