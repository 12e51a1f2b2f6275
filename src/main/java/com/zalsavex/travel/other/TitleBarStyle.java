/*
 * Supplies the title bar library's style: a background in the app's theme colour resource and
 * white text.
 */
package com.zalsavex.travel.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hjq.bar.ITitleBarStyle;
import com.zalsavex.travel.R;

/**
 *    desc   : 标题栏样式：主题色背景，白色文字
 */
public final class TitleBarStyle implements ITitleBarStyle {

    private final Context context;

    public TitleBarStyle(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getBackground() {
        // Builds a new ColorDrawable on each call and reads the colour through the held context,
        // so it resolves against that context's resources.
        return new ColorDrawable(ContextCompat.getColor(context, R.color.system_theme_color));
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }
}
