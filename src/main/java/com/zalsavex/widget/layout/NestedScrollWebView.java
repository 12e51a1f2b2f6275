/*
 * WebView that acts as an AndroidX nested-scrolling child, so a parent can consume vertical drags
 * before or after the page scrolls. Each NestedScrollingChild method is forwarded to a
 * NestedScrollingChildHelper. onTouchEvent offers each vertical move to the parent first, works
 * out how far the page itself can scroll, and offers the remainder back to the parent. It records
 * in nestedOffsetY how far the view has moved on screen. Whenever the parent consumes or moves
 * anything, the WebView receives a cancel and gets no moves until a move without parent
 * involvement restarts it with a synthetic down.
 */
package com.zalsavex.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    /**
     * 对坐 Y 轴的偏移
     */
    private int nestedOffsetY;

    /**
     * 上次触摸的坐标
     */
    private int lastTouchY;

    /**
     * 是否忽略接下来的触摸事件，当嵌套滚动处理的时候会被设为 true 忽略接下来的所有事件
     */
    private boolean ignoreTouch;

    /**
     * Output arrays reused on every dispatch, filled by the helper; index 1 holds the y value.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    private final NestedScrollingChildHelper nestedScrollHelper = new NestedScrollingChildHelper(this);

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;

        // vtev is a copy that can be shifted and given a new action without changing the caller's
        // event; it is recycled at the end.
        final MotionEvent vtev = MotionEvent.obtain(event);
        final int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        // y is taken before the shift, so deltas use raw positions, while the event itself is
        // shifted by nestedOffsetY to undo the view's on-screen movement.
        int y = (int) event.getY();
        event.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ignoreTouch = false;
                lastTouchY = y;
                startNestedScroll(WebView.SCROLL_AXIS_VERTICAL);
                returnValue = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE: {
                // A positive deltaY means the finger moved up. For example, lastTouchY 300 and y
                // 280 give 20, and if the parent consumes 12 in the pre-scroll, 8 remain.
                int deltaY = lastTouchY - y;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    vtev.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                // Subtracting the window offset keeps the next delta relative to where the view
                // now sits.
                lastTouchY = y - scrollOffset[1];

                int oldY = getScrollY();
                // Page scroll is clamped at 0 only. For example, scrollY 5 with deltaY -20 gives
                // newScrollY 0, dyConsumed -5 and dyUnconsumed -15, which is offered to the
                // parent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;

                // The parent may move the view again here, so lastTouchY, the copy and the running
                // offset get the same correction.
                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastTouchY -= scrollOffset[1];
                    vtev.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }

                if (scrollConsumed[1] != 0 || scrollOffset[1] != 0) {
                    // 只要发现有偏移或者消耗就忽略接下来的触摸操作，这里很重要，能避免和内部的滚动起冲突
                    if (!ignoreTouch) {
                        ignoreTouch = true;
                        // The cancel carries zero times and coordinates and only ends the
                        // WebView's own gesture; it is sent once for each stretch of ignored
                        // moves.
                        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                } else {
                    if (ignoreTouch) {
                        ignoreTouch = false;
                        // The copy is turned into a down so the WebView starts a fresh gesture at
                        // the current point; its result is not returned.
                        vtev.setAction(MotionEvent.ACTION_DOWN);
                        super.onTouchEvent(vtev);
                    } else {
                        returnValue = super.onTouchEvent(vtev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
                // Pointer changes end the nested scroll just as up and cancel do, and the original
                // event still reaches the WebView.
                stopNestedScroll();
                returnValue = super.onTouchEvent(event);
                break;
            // Other actions return false without reaching the WebView.
            default:
                break;
        }
        vtev.recycle();

        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }
}
