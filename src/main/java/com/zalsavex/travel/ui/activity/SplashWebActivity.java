/*
 * Shows a splash screen and then opens either the home page or the login page. On first launch,
 * with no stored privacy consent, a policy dialog appears after one second. Agreeing to it stores
 * consent, starts an automatic login and opens the login page a second later. Once consent exists,
 * initData starts a background thread that waits two seconds and then waits on loginDone.
 * Meanwhile autoLogin either releases that latch at once or sends a login request whose onEnd
 * releases it. loginSucceeded, set only in onSuccess, picks the next screen.
 */
package com.zalsavex.travel.ui.activity;

import android.text.TextUtils;
import android.view.View;

import action.ClickHandler;

import base.HintDialog;

import app.ui.SplashBinding;

import callback.ApiCallback;

import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.http.response.entity.LoginData;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.dialog.PolicyDialog;

import response.ApiResponse;

import network.HttpClient;

import request.LoginRequest;

import titlebar.TitleBarHandler;

import util.ActivityStack;
import util.PrefsUtils;

import java.util.concurrent.CountDownLatch;

public class SplashWebActivity extends MyActivity<SplashBinding> {

    private boolean loginSucceeded = false;
    /** 自动登录结束（或无需登录）后才跳转，并让 loginSucceeded 对等待的线程可见 */
    private final CountDownLatch loginDone = new CountDownLatch(1);

    /**
     * Runs on the thread started in initData. The fixed 2000 ms sleep gives the splash a minimum
     * time on screen, and await then also waits for autoLogin. A request that ends after 500 ms
     * still gives a 2000 ms wait, and one that ends after 3000 ms stretches it to about 3000 ms.
     * finish removes the splash so back does not return to it.
     */
    private void navigateAfterDelay() {
        try {
            Thread.sleep(2000);
            loginDone.await();
            openActivity(loginSucceeded
                    ? HomeWebActivity.class
                    : LoginWebActivity.class);
            finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void navigateToLogin() {
        openActivity(LoginWebActivity.class);
        finish();
    }

    // 1: agree, 2: user agreement, 3: privacy policy, anything else: quit the app
    private void handlePrivacyChoice(HintDialog dialog, int index) {
        if (index == 1) {
            // Storing true here is what lets initData skip the dialog on later launches.
            PrefsUtils.put(this, "privacy_hint", true);
            dialog.dismiss();
            autoLogin();
            // This path opens the login page without reading loginSucceeded or waiting on the
            // latch.
            binding.imageView.postDelayed(this::navigateToLogin, 1000);
        } else if (index == 2) {
            ServiceActivity.start(this, "https://www.travelhost.example/agreement.html", "用户协议");
        } else if (index == 3) {
            ServiceActivity.start(this, "https://www.travelhost.example/privacy.html", "隐私政策");
        } else {
            // Any index other than 1, 2 or 3 closes every activity tracked by ActivityStack.
            ActivityStack.getInstance().finishAll();
        }
    }

    /**
     * Reads the cid, account and password saved by an earlier successful login, each defaulting to
     * "". If any of them is empty, no request is sent and the latch is released at once, so
     * navigateAfterDelay picks the login page.
     */
    private void autoLogin() {
        final String cid = (String) PrefsUtils.get(this, "cid", "");
        final String account = (String) PrefsUtils.get(this, "account", "");
        final String password = (String) PrefsUtils.get(this, "password", "");
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            loginDone.countDown();
            return;
        }

        LoginRequest request = new LoginRequest()
                .setCid(cid)
                .setUserLoginId(account)
                .setPassword(password)
                .setSourceCode("5")
                .setTempRand("UUID");

        HttpClient.with(this)
                .request(request)
                .enqueue(new ApiCallback<ApiResponse<LoginData>>(this) {
                    @Override
                    public void onStart(okhttp3.Call call) {}

                    @Override
                    public void onSuccess(ApiResponse<LoginData> response) {
                        // A null response or result leaves loginSucceeded false, which means the
                        // login page follows.
                        if (response == null || response.getResult() == null) return;
                        PrefsUtils.put(SplashWebActivity.this, "cid", cid);
                        PrefsUtils.put(SplashWebActivity.this, "account", account);
                        PrefsUtils.put(SplashWebActivity.this, "password", password);
                        PrefsUtils.put(SplashWebActivity.this, "session_id", response.getResult().getSession_id());
                        loginSucceeded = true;
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure, session_id is blanked and loginSucceeded stays false.
                        PrefsUtils.put(SplashWebActivity.this, "session_id", "");
                    }

                    @Override
                    public void onEnd(okhttp3.Call call) {
                        super.onEnd(call);
                        // On the request path, the latch is counted down only here, and
                        // navigateAfterDelay stays blocked until it is.
                        loginDone.countDown();
                    }
                });
    }

    @Override
    protected SplashBinding createBinding() {
        return SplashBinding.inflate(getLayoutInflater());
    }

    public void showPrivacyDialog() {
        new PolicyDialog(this)
                .setListener((dialog, index) -> handlePrivacyChoice(dialog, index))
                .show();
    }

    @Override
    protected void initData() {
        // Without stored consent, the dialog is shown after 1000 ms and neither the navigation
        // thread nor autoLogin starts here; handlePrivacyChoice takes over from that point.
        if (!(Boolean) PrefsUtils.get(this, "privacy_hint", false)) {
            binding.imageView.postDelayed(this::showPrivacyDialog, 1000);
            return;
        }
        // The thread is started before autoLogin, so the 2000 ms timer runs alongside the login
        // request.
        new Thread(this::navigateAfterDelay).start();
        autoLogin();
    }

    @Override
    protected void initWidgets() {}

    @Override
    public ImmersionBar createImmersionBar() {
        // Full screen with the status bar hidden and a transparent navigation bar.
        return super.createImmersionBar().fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentNavigationBar();
    }

    /**
     * The empty body ignores the back key while the splash is showing.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onClick(View v) {
        ClickHandler.handle(this, v);
    }

    @Override
    public void onRightClick(View v) {
        TitleBarHandler.handleRightClick(this, v);
    }

    @Override
    public void onTitleClick(View v) {
        TitleBarHandler.handleTitleClick(this, v);
    }
}
