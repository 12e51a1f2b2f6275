/*
 * Robolectric tests for the signed-in personal page and two small info screens. A @Before step
 * writes a session, user, department and service phone into preferences, and each test builds an
 * activity that reads them back. The first test follows the page from its shown name and
 * department, through opening the trip page, to logging out. The second taps the contact entry and
 * dials from the popup, and the last two check the about and hotline text.
 */
package com.zalsavex.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalsavex.travel.AppTestSupport;
import com.zalsavex.travel.R;
import com.zalsavex.travel.ui.activity.AboutActivity;
import com.zalsavex.travel.ui.activity.HomeActivity;
import com.zalsavex.travel.ui.activity.PersonaInfoWebActivity;
import com.zalsavex.travel.ui.activity.PersonalInfoActivity;
import com.zalsavex.travel.ui.activity.ServiceHotlineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * Runs before every test so each activity finds a session_id. The values seeded here are the
     * ones later assertions compare against, such as the phone in the dial URI and the hotline
     * label.
     */
    @Before
    public void logIn() {
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "session_id", "s1");
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "user_name", "张三");
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "dept_name", "市场部");
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "service_tel", "400-800-1001");
    }

    /**
     * Assumes the id belongs to a TextView in the activity's layout. A missing id gives null from
     * findViewById and fails with a NullPointerException rather than an assertion message.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsUserOpensPersonalPageAndLogsOut() {
        // Home is built first and kept, so the test can check that logging out finishes only the
        // personal page and leaves home open.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("市场部", text(info, R.id.tv_dept));
        info.findViewById(R.id.sb_my_trip).performClick();
        // getNextStartedActivity removes the recorded intent it returns, so a second call would
        // not see this one again.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(PersonaInfoWebActivity.class.getName(), next.getComponent().getClassName());
        // The seeded session_id s1 is expected to reach the web page as a query parameter of the
        // url extra.
        assertTrue(next.getStringExtra("url").contains("session_id=s1"));
        info.findViewById(R.id.tv_exit).performClick();
        // Expects the stored session_id to read back as an empty string after logout; the default
        // "x" is chosen so it cannot be mistaken for that value.
        assertEquals("", PrefsUtils.get(info, "session_id", "x"));
        assertTrue(info.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void phonePopupDialsServiceNumber() {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        info.findViewById(R.id.sb_link).performClick();
        // Lets 100 ms of queued main-thread work run before the latest popup window is looked up.
        AppTestSupport.idleFor(100);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(info).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI built from the seeded service_tel opens the dialer with the
        // number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1001", dial.getDataString());
    }

    @Test
    public void aboutShowsVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v1.0.0", text(about, R.id.version));
    }

    @Test
    public void hotlineShowsServicePhone() {
        ServiceHotlineActivity hotline = Robolectric.buildActivity(ServiceHotlineActivity.class).setup().get();
        // Expects the service phone from preferences to follow a fixed label and a full-width
        // colon.
        assertEquals("星辰出行：400-800-1001", text(hotline, R.id.tv_tel));
    }
}
