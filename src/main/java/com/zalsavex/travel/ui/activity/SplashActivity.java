/*
 * Startup screen that either asks for privacy consent on first run or logs in silently, then opens
 * HomeActivity with whatever LoginData it holds. With consent already stored, a background thread
 * waits at least two seconds and until loginDone is released. Meanwhile loginSilently sends the
 * saved credentials and releases the latch in onEnd, or at once when any credential is missing. On
 * first run, accepting the dialog stores consent, starts the same login and enters home after one
 * second. A successful login also writes session, user and company details into preferences for
 * later screens.
 */
package com.zalsavex.travel.ui.activity;

import android.text.TextUtils;
import android.view.View;

import app.dialog.PolicyDialog;

import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.http.response.entity.LoginData;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.SplashBinding;

import util.ActivityStack;
import util.PrefsUtils;

import action.ClickHandler;

import network.HttpClient;

import callback.ApiCallback;

import okhttp3.Call;

import titlebar.TitleBarHandler;

import response.ApiResponse;

import request.LoginRequest;

import java.util.concurrent.CountDownLatch;

/**
 * desc   : 启动界面
 */
public class SplashActivity extends MyActivity<SplashBinding> {

    /**
     * Starts as an empty LoginData and is replaced only by a successful login with a non-null
     * result.
     */
    private LoginData loginData = new LoginData();
    /** 静默登录结束（或无需登录）后才进入首页，并让 loginData 对等待的线程可见 */
    private final CountDownLatch loginDone = new CountDownLatch(1);

    @Override
    protected SplashBinding createBinding() {
        return SplashBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initWidgets() {

    }

    public void showPrivacyDialog() {
        new PolicyDialog(SplashActivity.this)
                .setListener((dialog, which) -> {
                    // A which value of 1 accepts. Values 2 and 3 open the agreement or privacy
                    // page and leave the dialog open. Any other value closes every activity.
                    if (which == 1) {
                        PrefsUtils.put(this, "privacy_hint", true);
                        dialog.dismiss();
                        loginSilently();
                        // Enters home one second later on the main thread. This path does not wait
                        // for loginDone.
                        binding.imageView.postDelayed(this::enterHome, 1000);
                    } else if (which == 2) {
                        ServiceActivity.start(this, "https://www.tripco.example/agreement.html", "用户协议");
                    } else if (which == 3) {
                        ServiceActivity.start(this, "https://www.tripco.example/privacy.html", "隐私政策");
                    } else {
                        ActivityStack.getInstance().finishAll();
                        return;
                    }
                })
                .show();
    }

    private void enterHome() {
        HomeActivity.start(this, loginData);
        finish();
    }

    /**
     * The sleep sets a minimum splash time of two seconds, then await blocks until the login
     * counts down, so home opens after whichever takes longer. Example: a login ending at 0.5 s
     * opens home at 2 s, and one ending at 3 s opens it at 3 s.
     */
    private void waitAndEnterHome() {
        try {
            Thread.sleep(2000);
            loginDone.await();
            HomeActivity.start(this, loginData);
            finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void loginSilently() {
        String cid = (String) PrefsUtils.get(this, "cid", "");
        String account = (String) PrefsUtils.get(this, "account", "");
        String password = (String) PrefsUtils.get(this, "password", "");
        // If any of the three values is empty, no request is sent and the latch is released at
        // once.
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            loginDone.countDown();
            return;
        }
        HttpClient.with(this).request(new LoginRequest()
                        .setCid(cid)
                        .setUserLoginId(account)
                        .setPassword(password)
                        .setSourceCode("5")
                        .setTempRand("UUID")
                )
                .enqueue(new ApiCallback<ApiResponse<LoginData>>(this) {
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSuccess(ApiResponse<LoginData> response) {
                        // Preferences are written only for a non-null result. The working
                        // credentials are saved back, and user or company details are skipped when
                        // absent.
                        if (response != null && response.getResult() != null) {
                            PrefsUtils.put(SplashActivity.this, "cid", cid);
                            PrefsUtils.put(SplashActivity.this, "account", account);
                            PrefsUtils.put(SplashActivity.this, "password", password);
                            PrefsUtils.put(SplashActivity.this, "session_id", response.getResult().getSession_id());
                            if (response.getResult().getUser_info() != null) {
                                PrefsUtils.put(SplashActivity.this, "user_name", response.getResult().getUser_info().getName());
                                PrefsUtils.put(SplashActivity.this, "dept_name", response.getResult().getUser_info().getDept_name());
                            }
                            if (response.getResult().getCompany_info() != null) {
                                PrefsUtils.put(SplashActivity.this, "product", response.getResult().getCompany_info().getProduct());
                                PrefsUtils.put(SplashActivity.this, "service_tel", response.getResult().getCompany_info().getService_tel());
                            }
                            loginData = response.getResult();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed request blanks the stored session id, and loginData keeps its
                        // previous value.
                        PrefsUtils.put(SplashActivity.this, "session_id", "");
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Counting down here, rather than in onSuccess or onError, releases the
                        // waiting thread once the request ends either way.
                        loginDone.countDown();
                    }
                });
    }

    @Override
    protected void initData() {
        // Without stored consent, the dialog is shown after one second. With consent, the thread
        // starts before the login; the order does not matter, because await returns at once if the
        // count has already reached zero.
        if (!((boolean) PrefsUtils.get(this, "privacy_hint", false))) {
            binding.imageView.postDelayed(this::showPrivacyDialog, 1000);
        } else {
            new Thread(this::waitAndEnterHome).start();
            loginSilently();
        }
    }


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

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public ImmersionBar createImmersionBar() {
        // Adds full-screen mode, a hidden status bar and a transparent navigation bar on top of
        // the base activity's bar settings.
        return super.createImmersionBar()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .transparentNavigationBar();
    }
}
