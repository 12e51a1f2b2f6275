/*
 * A FrameLayout with no behaviour of its own. Its three constructors pass straight to the parent,
 * so it can be built in code, from layout XML, or with a default style.
 */
package com.zalsavex.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 *    desc   : 简单的容器布局，子控件叠放
 */
public class SimpleLayout extends FrameLayout {

    public SimpleLayout(Context context) {
        super(context);
    }

    public SimpleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
