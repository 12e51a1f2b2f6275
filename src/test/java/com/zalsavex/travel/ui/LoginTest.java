/*
 * Drives the login, web login and SMS password-reset screens against the API server started before
 * each test. Each form is filled, the click filter is waited out and the submit button is clicked.
 * Results are read from saved preferences, the next started activity, the open home screen or the
 * latest toast. The test polls where the reply arrives on another thread.
 */
package com.zalsavex.travel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalsavex.travel.AppTestSupport;
import com.zalsavex.travel.R;
import com.zalsavex.travel.ui.activity.GetPswActivity;
import com.zalsavex.travel.ui.activity.GetPswSuccessActivity;
import com.zalsavex.travel.ui.activity.HomeActivity;
import com.zalsavex.travel.ui.activity.HomeWebActivity;
import com.zalsavex.travel.ui.activity.LoginActivity;
import com.zalsavex.travel.ui.activity.LoginWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    private static void fill(Activity a, String account, String password, boolean agree) {
        ((TextView) a.findViewById(R.id.et_account)).setText(account);
        ((TextView) a.findViewById(R.id.et_psw)).setText(password);
        ((CheckBox) a.findViewById(R.id.cb_check_hint)).setChecked(agree);
        // Waits 1.5 s so the one-second click filter does not drop the click. This matters when a
        // test clicks the same screen twice.
        AppTestSupport.idleFor(1500);
        a.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Polls because error toasts appear only after the server's reply comes back.
     */
    private static void toasted(String text) {
        AppTestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginSavesSessionAndRefreshesOpenHome() {
        // Kept open to check that a successful login updates a home screen that already exists.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, "zhangsan", "123456", true);
        // Login finishes itself on success, so waiting for that marks the reply as handled.
        AppTestSupport.waitFor(login::isFinishing);
        assertFalse(((String) PrefsUtils.get(login, "session_id", "")).isEmpty());
        assertEquals("张三", PrefsUtils.get(login, "user_name", ""));
        TextView company = home.get().findViewById(R.id.company_name);
        assertEquals("星河科技有限公司", company.getText().toString());
        home.destroy();
    }

    @Test
    public void loginRefusesUncheckedAgreementAndWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, "zhangsan", "123456", false);
        // Read at once without polling: the unchecked agreement is refused on the click itself,
        // before any request.
        assertEquals("请阅读并同意我们的用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        fill(login, "zhangsan", "000000", true);
        toasted("账号或密码错误");
        assertFalse(login.isFinishing());
        // A failed login leaves no session, so the empty default comes back.
        assertEquals("", PrefsUtils.get(login, "session_id", ""));
    }

    @Test
    public void webLoginOpensHomeWeb() {
        LoginWebActivity login = Robolectric.buildActivity(LoginWebActivity.class).setup().get();
        fill(login, "lisi", "654321", true);
        AppTestSupport.waitFor(login::isFinishing);
        assertEquals(HomeWebActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static GetPswActivity resetSms(String user) {
        // Fills in a corporation number and user name, waits out the click filter and asks for the
        // reset SMS.
        GetPswActivity activity = Robolectric.buildActivity(GetPswActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.et_corporation)).setText("10001");
        ((TextView) activity.findViewById(R.id.et_user)).setText(user);
        AppTestSupport.idleFor(1500);
        activity.findViewById(R.id.btn_get).performClick();
        return activity;
    }

    @Test
    public void resetSmsOpensSuccessOrToastsServerMessage() {
        GetPswActivity known = resetSms("zhangsan");
        AppTestSupport.waitFor(known::isFinishing);
        assertEquals(GetPswSuccessActivity.class.getName(),
                shadowOf(known).getNextStartedActivity().getComponent().getClassName());
        GetPswActivity unknown = resetSms("nobody");
        // The unknown user gets the server's message as a toast and no next screen.
        toasted("用户不存在");
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }
}
