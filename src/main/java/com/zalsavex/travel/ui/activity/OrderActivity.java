/*
 * Shows the order web page in a BrowserView, with the stored session id in its route, and reacts
 * to where the page navigates. Both web clients are installed before the first load, so they see
 * it. Reaching the toIndex address in either slash form closes the screen, whether at page start
 * or page finish. A finished load of the bare root route clears the session, posts an empty
 * LoginData and unwinds to HomeActivity. The back key walks web history before the activity
 * handles it.
 */
package com.zalsavex.travel.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import action.ClickHandler;

import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.http.response.entity.LoginData;
import com.zalsavex.travel.other.BrowserView;

import app.ui.OrderBinding;

import org.greenrobot.eventbus.EventBus;

import network.AppLogger;

import titlebar.TitleBarHandler;

import util.ActivityStack;
import util.SessionUtils;

/**
 * 订单
 */
public class OrderActivity extends MyActivity<OrderBinding> {

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    protected OrderBinding createBinding() {
        return OrderBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initWidgets() {
        binding.bvInfo.setBrowserViewClient(new OrderWebViewClient());
        binding.bvInfo.setBrowserChromeClient(new OrderWebChromeClient(binding.bvInfo));
        // The session id is placed after the '#', so it travels in the fragment for the web app's
        // router, not in the server query.
        binding.bvInfo.loadUrl("https://m.company.example/h5-phone/#/order/index?session_id=" + SessionUtils.getSessionId(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        TitleBarHandler.handleRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHandler.handleTitleClick(this, view);
    }

    @Override
    public void onClick(View view) {
        ClickHandler.handle(this, view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The previous web page is shown while history exists; once canGoBack is false, the base
        // class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.bvInfo.canGoBack()) {
                binding.bvInfo.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 网页视图客户端
     */
    private class OrderWebViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Log lines are tagged "finish:" or "start:" and carry the URL with its session id
            // masked.
            AppLogger.log("finish:" + SessionUtils.maskSessionId(url));
            // Matching is exact equality, so any extra query or character falls through both
            // branches. Only the bare root route triggers the session reset.
            if ("https://m.company.example//h5-phone/#/toIndex".equals(url) || "https://m.company.example/h5-phone/#/toIndex".equals(url)) {
                finish();
            } else if ("https://m.company.example/h5-phone/#/".equals(url)) {
                //回到首页
                returnToHome();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppLogger.log("start:" + SessionUtils.maskSessionId(url));
            // Checking at page start closes the screen without waiting for the toIndex page to
            // finish.
            if ("https://m.company.example//h5-phone/#/toIndex".equals(url) || "https://m.company.example/h5-phone/#/toIndex".equals(url)) {
                finish();
            }
        }

        /**
         * The empty body means the base client's error handling never runs, so failed loads are
         * ignored here.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

    }

    /**
     * 网页显示客户端
     */
    private class OrderWebChromeClient extends BrowserView.BrowserChromeClient {

        private OrderWebChromeClient(BrowserView view) {
            super(view);
        }

        /**
         * These overrides have empty bodies, so the base chrome client's progress, icon and title
         * handling is skipped.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }

    /**
     * Clears the session, posts a newly built LoginData on the default EventBus, then asks the
     * activity stack to return to HomeActivity.
     */
    private void returnToHome() {
        //清除会话并发送空的登录数据
        SessionUtils.clearSession(this);
        EventBus.getDefault().post(new LoginData());
        ActivityStack.getInstance().backTo(HomeActivity.class);
    }
}
