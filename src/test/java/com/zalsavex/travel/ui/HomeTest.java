/*
 * Taps items of the home menu as a user would and checks where each tap leads. Logged out, a tap
 * opens the login screen. Logged in with saved products 1 and 3, positions 0 and 5 open their
 * screens, while position 1 only shows a toast and starts nothing.
 */
package com.zalsavex.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavex.travel.R;
import com.zalsavex.travel.ui.activity.ApprovalActivity;
import com.zalsavex.travel.ui.activity.HomeActivity;
import com.zalsavex.travel.ui.activity.LoginActivity;
import com.zalsavex.travel.ui.activity.PlaneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Taps the menu item at the position, as a person would. */
    private static void tap(HomeActivity home, int position) {
        RecyclerView menu = home.findViewById(R.id.menu_recycler);
        // A RecyclerView creates its item views only during layout. The menu is therefore measured
        // at 1080 px wide with unbounded height and laid out before the position is looked up.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        menu.getLayoutManager().findViewByPosition(position).performClick();
    }

    private static String next(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutMenuTapOpensLogin() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, 0);
        assertEquals(LoginActivity.class.getName(), next(home));
    }

    @Test
    public void loggedInMenuOpensOnlyTheCompanysProducts() {
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "session_id", "s1");
        // Comma-separated product ids that the logged-in company may open.
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "product", "1,3");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, 0);
        assertEquals(PlaneActivity.class.getName(), next(home));
        tap(home, 1);
        assertEquals("尚未开通该产品", ShadowToast.getTextOfLatestToast());
        // The earlier call consumed the position-0 intent, so null here means the position-1 tap
        // started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        tap(home, 5);
        assertEquals(ApprovalActivity.class.getName(), next(home));
    }
}
