/*
 * Robolectric tests for app start-up against a local API server started before each test. With no
 * privacy consent stored, the splash screen shows a consent dialog: agree stores consent and opens
 * home, and cancel closes the app. With consent and credentials stored, the splash screens log in
 * in the background and pass the result on. One test slows every request by 2.5 seconds through an
 * added OkHttp interceptor, to check that the splash screen waits for the login result instead of
 * moving on without it.
 */
package com.zalsavex.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zalsavex.travel.AppTestSupport;
import com.zalsavex.travel.R;
import com.zalsavex.travel.http.response.entity.LoginData;
import com.zalsavex.travel.ui.activity.HomeActivity;
import com.zalsavex.travel.ui.activity.HomeWebActivity;
import com.zalsavex.travel.ui.activity.LoginWebActivity;
import com.zalsavex.travel.ui.activity.SplashActivity;
import com.zalsavex.travel.ui.activity.SplashWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import network.CommonParams;
import util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

    /**
     * Starts the API server that the silent-login tests talk to, before every test.
     */
    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void firstStartAgreeOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances a second of queued work before the latest dialog is fetched.
        AppTestSupport.idleFor(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_agree).performClick();
        AppTestSupport.idleFor(1000);
        // Agreeing must store privacy_hint as true; the false default makes the assertion fail if
        // nothing was written.
        assertEquals(true, PrefsUtils.get(splash, "privacy_hint", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Stores consent plus a company id, account and password, so the next splash start is expected
     * to skip the dialog and log in with these values.
     */
    private static void saveLogin() {
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "privacy_hint", true);
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "cid", "10001");
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "account", "zhangsan");
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "password", "123456");
    }

    @Test
    public void laterStartLogsInSilentlyAndHomeShowsCompany() {
        saveLogin();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent in place so the following getNextStartedActivity can still read
        // it. waitFor polls until the background login has started the next screen.
        AppTestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Home is built from the splash intent, so it gets the same extras, and it is expected to
        // show the company name that login returned.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("星河科技有限公司", ((android.widget.TextView) home.findViewById(R.id.company_name)).getText().toString());
    }

    @Test
    public void laterStartWaitsForASilentLoginSlowerThanTwoSeconds() {
        saveLogin();
        CommonParams params = CommonParams.getInstance();
        // Rebuilds the shared client with an interceptor that sleeps 2.5 seconds before forwarding
        // each request, and keeps the old handler. The login therefore ends after more than two
        // seconds.
        CommonParams.with(params.getClient().newBuilder().addInterceptor(chain -> {
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                // An interrupt during the sleep is turned into an IOException, the checked type an
                // interceptor may throw, so the call fails instead of going on.
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build()).setHandler(params.getHandler()).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The started screen must carry the full LoginData, company info included, even though
        // login took longer than two seconds.
        LoginData data = (LoginData) shadowOf(splash).getNextStartedActivity().getSerializableExtra("login_data");
        assertNotNull(data.getCompany_info());
        assertEquals("星河科技有限公司", data.getCompany_info().getCname());
        // The web splash is built separately with the same stored credentials and is expected to
        // finish and open the web home screen.
        SplashWebActivity web = Robolectric.buildActivity(SplashWebActivity.class).setup().get();
        AppTestSupport.waitFor(web::isFinishing);
        assertEquals(HomeWebActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartDeclineClosesApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.idleFor(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Cancelling must not store consent; the false default covers the case where nothing was
        // written at all.
        assertEquals(false, PrefsUtils.get(splash, "privacy_hint", false));
    }

    @Test
    public void webLaterStartWithoutLoginOpensLoginWeb() {
        // Only consent is stored, with no account, so the web splash is expected to send the user
        // to the web login screen.
        PrefsUtils.put(RuntimeEnvironment.getApplication(), "privacy_hint", true);
        SplashWebActivity splash = Robolectric.buildActivity(SplashWebActivity.class).setup().get();
        AppTestSupport.waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginWebActivity.class.getName(), next.getComponent().getClassName());
    }
}
