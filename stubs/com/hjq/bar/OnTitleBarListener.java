// Stand-in for com.hjq.bar.OnTitleBarListener from the TitleBar library (com.github.getActivity:TitleBar).
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
