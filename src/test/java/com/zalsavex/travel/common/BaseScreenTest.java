/*
 * Checks behaviour shared by the app's screens, using real activities built by Robolectric. The
 * tests cover the counted loading dialog, dropped empty toasts, the one-second click filter,
 * screens that need a saved session, the two-press exit, the title bar back button and the login
 * form's button state. They also cover going back to a screen class through ActivityStack and
 * runnables posted by a destroyed screen. Cases that depend on time advance the main looper's
 * clock with idleFor instead of sleeping.
 */
package com.zalsavex.travel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zalsavex.travel.AppTestSupport;
import com.zalsavex.travel.R;
import com.zalsavex.travel.ui.activity.AboutActivity;
import com.zalsavex.travel.ui.activity.HomeActivity;
import com.zalsavex.travel.ui.activity.LoginActivity;
import com.zalsavex.travel.ui.activity.PersonalInfoActivity;
import com.zalsavex.travel.ui.activity.ServiceHotlineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.ActivityStack;
import util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls read successive
     * starts.
     */
    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadingStaysUntilLastRequestEnds() {
        LoginActivity login = start(LoginActivity.class);
        // Two starts need two ends: after the first end the dialog stays, and after the second it
        // hides. The extra end at zero must not push the count below zero, since the single start
        // and end that follow show the dialog and then hide it again.
        login.onStart(null);
        login.onStart(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.tv_wait_message) != null);
        login.onEnd(null);
        assertTrue(dialog.isShowing());
        login.onEnd(null);
        assertFalse(dialog.isShowing());
        login.onEnd(null);
        login.onStart(null);
        assertTrue(dialog.isShowing());
        login.onEnd(null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyToastIsDropped() {
        LoginActivity login = start(LoginActivity.class);
        login.showToast("");
        assertEquals(0, ShadowToast.shownToastCount());
        login.showToast("网络错误");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondClickWithinOneSecondIsDropped() {
        LoginActivity login = start(LoginActivity.class);
        View toggle = login.findViewById(R.id.tv_user_no);
        View cid = login.findViewById(R.id.et_no);
        // Both clicks fall within one second, so only the first toggles the field into view. 1.5 s
        // later a click counts again and hides it.
        toggle.performClick();
        toggle.performClick();
        assertEquals(View.VISIBLE, cid.getVisibility());
        AppTestSupport.idleFor(1500);
        toggle.performClick();
        assertEquals(View.GONE, cid.getVisibility());
    }

    @Test
    public void requireLoginOpensLoginUntilSessionSaved() {
        HomeActivity home = start(HomeActivity.class);
        View kefu = home.findViewById(R.id.iv_kefu);
        kefu.performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(home));
        PrefsUtils.put(home, "session_id", "s1");
        // Moves past the one-second click filter so the second tap is not dropped.
        AppTestSupport.idleFor(1500);
        kefu.performClick();
        assertEquals(ServiceHotlineActivity.class.getName(), startedClass(home));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        HomeActivity home = start(HomeActivity.class);
        AboutActivity about = start(AboutActivity.class);
        String hint = home.getString(R.string.home_exit_hint);
        // The first press toasts the hint. After 2.5 s, past the 2 s window, the next press counts
        // as a first press again and toasts a second time. The press 0.5 s later falls inside the
        // window, toasts nothing and finishes both screens.
        home.onBackPressed();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        AppTestSupport.idleFor(2500);
        home.onBackPressed();
        AppTestSupport.idleFor(500);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        AppTestSupport.idleFor(500);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(home.isFinishing() && about.isFinishing());
    }

    @Test
    public void titleBarLeftButtonGoesBack() {
        LoginActivity login = start(LoginActivity.class);
        // Child 0 of the title bar is taken as its left button.
        login.getTitleBar().getChildAt(0).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginButtonFollowsFields() {
        LoginActivity login = start(LoginActivity.class);
        TextView account = login.findViewById(R.id.et_account);
        TextView psw = login.findViewById(R.id.et_psw);
        View button = login.findViewById(R.id.btn_login);
        assertFalse(button.isEnabled());
        account.setText("zhangsan");
        psw.setText("123456");
        assertTrue(button.isEnabled());
        psw.setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void backToFinishesOnlyScreensAboveNewestOfClass() {
        start(HomeActivity.class);
        PersonalInfoActivity info = start(PersonalInfoActivity.class);
        HomeActivity home = start(HomeActivity.class);
        AboutActivity about = start(AboutActivity.class);
        // The start order is Home, PersonalInfo, Home, About. Scanning from the newest, About is
        // finished and the scan stops at the second Home, leaving the older two alone.
        ActivityStack.getInstance().backTo(HomeActivity.class);
        assertTrue(about.isFinishing());
        assertFalse(home.isFinishing() || info.isFinishing());
    }

    @Test
    public void destroyedScreenDropsOnlyItsPostedRunnables() {
        ActivityController<AboutActivity> gone = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity kept = start(AboutActivity.class);
        boolean[] ran = new boolean[2];
        gone.get().postDelayed(() -> ran[0] = true, 100);
        kept.postDelayed(() -> ran[1] = true, 100);
        // Destroying one screen before its 100 ms delay passes must cancel only its own runnable;
        // the other screen's runnable still runs by 200 ms.
        gone.pause().stop().destroy();
        AppTestSupport.idleFor(200);
        assertFalse(ran[0]);
        assertTrue(ran[1]);
    }
}
