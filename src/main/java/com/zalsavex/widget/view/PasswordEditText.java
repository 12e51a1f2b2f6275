/*
 * A password field with an end icon that toggles whether the text is shown. setPasswordVisible
 * sets the input type and the end icon together. isPasswordVisible reads the state back from the
 * input type, so no separate flag is kept. The constructor starts the field hidden.
 */
package com.zalsavex.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 *    desc   : 密码输入框：点击右侧图标切换显示或隐藏密码
 */
public final class PasswordEditText extends AppCompatEditText {

    private final Drawable showDrawable;
    private final Drawable hideDrawable;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        showDrawable = bounded(ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view));
        hideDrawable = bounded(ContextCompat.getDrawable(context, android.R.drawable.ic_secure));
        setPasswordVisible(false);
    }

    /**
     * Sets the bounds to the intrinsic size, which setCompoundDrawablesRelative needs before it
     * can draw the icon.
     */
    private static Drawable bounded(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    private boolean isPasswordVisible() {
        // Compares the whole input type, so this is true only when the type is exactly text plus
        // visible password, as setPasswordVisible(true) sets it.
        return getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    /**
     * Switches the text between shown and hidden, keeping the cursor; the icon offers the other
     * state.
     */
    public void setPasswordVisible(boolean visible) {
        // Read before setInputType, which can move the cursor. It is -1 when there is no
        // selection, which is raised to 0 below.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Only the end slot changes; while the text is shown the icon offers hiding, and while it
        // is hidden the icon offers showing.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? hideDrawable : showDrawable, drawables[3]);
        setSelection(Math.max(selection, 0));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area width is taken from showDrawable whichever icon is currently shown.
        if (event.getX() >= getWidth() - getPaddingEnd() - showDrawable.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setPasswordVisible(!isPasswordVisible());
            }
            // Down events in the area are consumed as well, so the up event arrives here. Only the
            // up event toggles.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
