/*
 * A clickable one-row bar built in code. It reads android:text from the layout attributes and
 * shows it in a TextView that fills the width.
 */
package com.zalsavex.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 *    desc   : 设置条：一行，显示 android:text 给出的标签
 */
public final class SettingBar extends FrameLayout {

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the text attribute is requested, so it sits at index 0. getText returns null when
        // the layout omits it, which leaves the label empty.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView labelView = new TextView(context);
        labelView.setText(array.getText(0));
        // Recycled as soon as the text has been read.
        array.recycle();
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels, for example 32 px at density 2, used on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        labelView.setPadding(padding, padding, padding, padding);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }
}
