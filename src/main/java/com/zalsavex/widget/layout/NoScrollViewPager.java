/*
 * ViewPager that ignores swipes and key paging and changes page only through setCurrentItem, which
 * animates only between neighbouring pages.
 */
package com.zalsavex.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 *    desc   : 不能滑动的 ViewPager
 */
public final class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCount() {
        PagerAdapter adapter = getAdapter();
        // With no adapter, the count is zero pages.
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here and from onTouchEvent lets touches go to the children and never
        // moves the pager.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        int currentItem = getCurrentItem();
        // The smooth-scroll flag is true only for a move to an adjacent page. From page 0 that
        // means only page 1, from the last page only the one before it, and otherwise any distance
        // of 1. For example, 3 to 4 animates while 3 to 5 jumps.
        super.setCurrentItem(item, currentItem == 0 ? item == currentItem + 1 :
                currentItem == getCount() - 1 ? item == currentItem - 1 :
                        Math.abs(currentItem - item) == 1);
    }
}
