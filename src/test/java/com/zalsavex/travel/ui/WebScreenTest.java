/*
 * Robolectric tests for the activities that host a WebView, each built with session_id s1 stored.
 * The tests find the view by id and call the WebViewClient or WebChromeClient that the screen
 * installed directly through ShadowWebView, to imitate page events. They cover closing on the H5
 * index page, logging out when the bare page loads, back navigation through page history, copying
 * the page title into the title bar, and masking the session id in logged URLs.
 */
package com.zalsavex.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalsavex.travel.R;
import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.ui.activity.ApprovalActivity;
import com.zalsavex.travel.ui.activity.HomeActivity;
import com.zalsavex.travel.ui.activity.HomeInfoWebActivity;
import com.zalsavex.travel.ui.activity.HomeWebActivity;
import com.zalsavex.travel.ui.activity.HotelActivity;
import com.zalsavex.travel.ui.activity.OrderActivity;
import com.zalsavex.travel.ui.activity.PlaneActivity;
import com.zalsavex.travel.ui.activity.TrainActivity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import network.AppLogger;
import util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

    /**
     * Base URL of the H5 pages; routes follow the '#/' fragment, and the tests treat the bare base
     * as the login page.
     */
    private static final String H5 = "https://m.tripco.example/h5-phone/#/";

    @Before
    public void logIn() {
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "session_id", "s1");
    }

    /**
     * The approval screen holds its WebView under R.id.browser and every other screen tested here
     * under R.id.bv_info. The generic findViewById takes WebView from the return type.
     */
    private static WebView web(MyActivity<?> activity) {
        return activity.findViewById(activity instanceof ApprovalActivity ? R.id.browser : R.id.bv_info);
    }

    private static PlaneActivity plane() {
        return Robolectric.buildActivity(PlaneActivity.class).setup().get();
    }

    @Test
    public void planeLoadsWithSessionAndClosesOnIndexPage() {
        PlaneActivity plane = plane();
        WebView view = web(plane);
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("session_id=s1"));
        // The index route is checked through both onPageStarted and onPageFinished, each on a
        // fresh activity, because the first call already finishes the screen.
        shadowOf(view).getWebViewClient().onPageStarted(view, H5 + "toIndex", null);
        assertTrue(plane.isFinishing());
        plane = plane();
        view = web(plane);
        shadowOf(view).getWebViewClient().onPageFinished(view, H5 + "toIndex");
        assertTrue(plane.isFinishing());
    }

    @Test
    public void planeLoginPageLogsOutBackToHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView company = home.findViewById(R.id.company_name);
        // The home label is set to a company name first, so the test can see logout reset it to
        // the not-logged-in text.
        company.setText("星河科技有限公司");
        PlaneActivity plane = plane();
        WebView view = web(plane);
        // Loading the bare base URL counts as reaching the login page: the session is cleared, the
        // web screen finishes and home stays open.
        shadowOf(view).getWebViewClient().onPageFinished(view, H5);
        assertEquals("", PrefsUtils.get(plane, "session_id", "x"));
        assertTrue(plane.isFinishing());
        assertFalse(home.isFinishing());
        assertEquals("用户未登录", company.getText().toString());
    }

    /**
     * Sends both the down and the up event of one back press.
     */
    private static void pressBack(PlaneActivity plane) {
        plane.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        plane.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backKeyGoesBackInPageFirst() {
        PlaneActivity plane = plane();
        ShadowWebView page = shadowOf(web(plane));
        // ShadowWebView keeps its own history list, so the first loaded URL and the next page are
        // pushed by hand to give goBack one step.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        web(plane).loadUrl(H5 + "airOrder");
        page.pushEntryToHistory(H5 + "airOrder");
        // With two history entries, the first back press should go back in the page to the session
        // URL and leave the activity open. The second press has no history left and finishes it.
        pressBack(plane);
        assertFalse(plane.isFinishing());
        assertTrue(web(plane).getUrl().endsWith("session_id=s1"));
        pressBack(plane);
        assertTrue(plane.isFinishing());
    }

    @Test
    public void webScreensTakeThePageTitle() {
        // HomeInfoWebActivity gets its page URL from the url extra; the approval screen is built
        // without one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeInfoWebActivity.class)
                .putExtra("url", H5 + "notice");
        MyActivity<?>[] screens = {
                Robolectric.buildActivity(HomeInfoWebActivity.class, intent).setup().get(),
                Robolectric.buildActivity(ApprovalActivity.class).setup().get()};
        for (MyActivity<?> screen : screens) {
            WebView view = web(screen);
            shadowOf(view).getWebChromeClient().onReceivedTitle(view, "公告");
            // Child 1 of the title bar is the title text, because TitleBar adds the left view
            // first, then the title, then the right view.
            assertEquals("公告", ((TextView) screen.getTitleBar().getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void pagesCarryTheSessionIdThatTheLogHides() {
        List<String> lines = new ArrayList<>();
        // Collects the text of each message that AppLogger's log4j logger writes while the four
        // screens load and report page start and finish.
        Appender appender = new AbstractAppender("pages", null, null, true, null) {
            @Override
            public void append(LogEvent event) {
                lines.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        Logger log = (Logger) LogManager.getLogger(AppLogger.class);
        log.addAppender(appender);
        MyActivity<?>[] screens = {
                Robolectric.buildActivity(OrderActivity.class).setup().get(),
                Robolectric.buildActivity(TrainActivity.class).setup().get(),
                Robolectric.buildActivity(HotelActivity.class).setup().get(),
                Robolectric.buildActivity(HomeWebActivity.class).setup().get()};
        for (MyActivity<?> screen : screens) {
            WebView view = web(screen);
            String url = shadowOf(view).getLastLoadedUrl();
            // The URL is passed as the failure message so a mismatch shows which URL was loaded.
            assertTrue(url, url.endsWith("?session_id=s1"));
            shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
            shadowOf(view).getWebViewClient().onPageFinished(view, url);
        }
        log.removeAppender(appender);
        // 8 is one masked line per callback: two callbacks for each of the four screens. The next
        // check makes sure the raw value s1 appears in none of the lines.
        assertEquals(8, lines.stream().filter(line -> line.contains("session_id=***")).count());
        assertFalse(lines.toString(), lines.toString().contains("s1"));
    }
}
