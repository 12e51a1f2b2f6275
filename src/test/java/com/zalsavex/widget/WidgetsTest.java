/*
 * Robolectric tests for the app's custom views. They cover a layout that shows a hint and takes
 * touches while it is shown, and a ViewPager that ignores touch and key input and animates only to
 * adjacent pages. They also cover a grid that shows all its rows when measured without a height
 * limit, and a WebView that offers vertical drags to a nested-scrolling parent. Each view is built
 * from the application context or set into a plain activity, then driven with hand-made
 * MotionEvents and KeyEvents.
 */
package com.zalsavex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsavex.travel.AppTestSupport;
import com.zalsavex.widget.city.ScrollWithGridView;
import com.zalsavex.widget.layout.HintLayout;
import com.zalsavex.widget.layout.NestedScrollWebView;
import com.zalsavex.widget.layout.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an event at x 10 and the given y, with zero down and event times and no meta state,
     * so callers pass only the action and y.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(0, 0, action, 10, y, 0);
    }

    @Test
    public void hintLayoutShowsHintAndHoldsTouchesOnlyWhileShown() {
        HintLayout layout = new HintLayout(context);
        layout.setHint("暂无订单");
        // Before show the layout does not intercept touches, even though a hint text is already
        // set.
        assertFalse(layout.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 0)));
        layout.show();
        // Hint and icon are set again after show; the text check then expects exactly one visible
        // text, the hint.
        layout.setHint("暂无订单");
        layout.setIcon(android.R.drawable.ic_delete);
        assertEquals("[暂无订单]", AppTestSupport.visibleTexts(layout).toString());
        assertTrue(layout.isHintShowing());
        // While shown, the layout takes touches at ACTION_DOWN, so the views beneath it receive
        // none.
        assertTrue(layout.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 0)));
        layout.hide();
        assertFalse(layout.isHintShowing());
        assertFalse(layout.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 0)));
    }

    @Test
    public void viewPagerRefusesInputAndSmoothScrollsOnlyToNeighbours() {
        NoScrollViewPager pager = new NoScrollViewPager(context);
        // Four plain pages, so items 0 to 3 exist; the adapter adds and removes each page view
        // itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(context);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The pager is set as an activity's content and the looper runs briefly, giving it a
        // window and a layout pass before setCurrentItem is tried.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(pager);
        AppTestSupport.idleFor(100);
        // All three inputs are refused, so neither a swipe nor the d-pad can change the page.
        assertFalse(pager.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0)));
        assertFalse(pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 0)));
        assertFalse(pager.executeKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        List<Integer> states = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                states.add(state);
            }
        });
        StringBuilder moves = new StringBuilder();
        // Trace: 0 to 1 is a neighbour and settles with animation ("1s"), 1 to 3 skips a page and
        // moves at once ("3"), 3 to 2 animates ("2s"), and 2 to 0 moves at once ("0").
        for (int item : new int[] {1, 3, 2, 0}) {
            states.clear();
            pager.setCurrentItem(item);
            // SCROLL_STATE_SETTLING is reported while a smooth scroll runs, so its presence marks
            // an animated move.
            moves.append(pager.getCurrentItem()).append(states.contains(ViewPager.SCROLL_STATE_SETTLING) ? "s " : " ");
        }
        assertEquals("1s 3 2s 0 ", moves.toString());
    }

    /**
     * Measures a two-column grid 200 px wide with an UNSPECIFIED height, the spec a grid inside a
     * scroll view receives.
     */
    private int gridHeight(int items) {
        ScrollWithGridView grid = new ScrollWithGridView(context);
        grid.setNumColumns(2);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                Collections.nCopies(items, "北京")));
        grid.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        return grid.getMeasuredHeight();
    }

    @Test
    public void gridMeasuresAllRowsInUnboundedParent() {
        assertTrue(gridHeight(2) > 0);
        // Six items in two columns make three rows, so the full height must be three times the
        // one-row height of two items.
        assertEquals(3 * gridHeight(2), gridHeight(6));
    }

    @Test
    public void webViewOffersVerticalDragToNestedParent() {
        List<Integer> offered = new ArrayList<>();
        // The parent accepts only vertical nested scrolls and records each dy offered to it before
        // the child scrolls.
        FrameLayout parent = new FrameLayout(context) {
            @Override
            public boolean onStartNestedScroll(View child, View target, int axes) {
                return (axes & SCROLL_AXIS_VERTICAL) != 0;
            }

            @Override
            public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
                offered.add(dy);
            }
        };
        NestedScrollWebView webView = new NestedScrollWebView(context);
        parent.addView(webView);
        // Moving from y 100 to 70 is a 30 px upward drag, so the parent should be offered dy 30
        // exactly once.
        webView.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        webView.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 70));
        webView.onTouchEvent(touch(MotionEvent.ACTION_UP, 70));
        assertEquals("[30]", offered.toString());
    }
}
