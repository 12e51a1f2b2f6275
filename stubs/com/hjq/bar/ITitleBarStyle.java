// Stand-in for com.hjq.bar.ITitleBarStyle from the TitleBar library (reduced to background and text colour).
package com.hjq.bar;

import android.graphics.drawable.Drawable;

public interface ITitleBarStyle {

    Drawable getBackground();

    int getTextColor();
}
