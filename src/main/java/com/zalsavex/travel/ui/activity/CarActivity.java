/*
 * Hosts the car web app in a BrowserView, loading it with the session id in its URL. The page
 * client logs masked URLs both when a page starts and when it finishes. Reaching the toIndex route
 * closes the activity, and that route is checked in both callbacks. A finished load on the exact
 * root route clears the session, posts LoginData and unwinds to HomeActivity. After every finished
 * page, injected script hides one element when it is present. The chrome client ignores titles, so
 * the activity title is never changed from the page. The back key steps back through web history
 * first.
 */
package com.zalsavex.travel.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.http.response.entity.LoginData;
import com.zalsavex.travel.other.BrowserView;

import org.greenrobot.eventbus.EventBus;

import action.ClickHandler;
import app.ui.CarBinding;
import network.AppLogger;
import titlebar.TitleBarHandler;
import util.ActivityStack;
import util.SessionUtils;

/**
 * @Description 用车
 */
public class CarActivity extends MyActivity<CarBinding> {

    @Override
    protected CarBinding createBinding() {
        return CarBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initWidgets() {
        binding.browser.setBrowserViewClient(new CarWebClient());
        // Clients are set before the first loadUrl so its callbacks are handled.
        binding.browser.setBrowserChromeClient(new CarChromeClient(binding.browser));

        binding.browser.loadUrl("https://m.trip-portal.example/h5-car/#/?session_id=" + SessionUtils.getSessionId(this));
    }

    @Override
    public void onClick(View v) {
        ClickHandler.handle(this,v);
    }

    private void resetSessionAndGoHome() {
        SessionUtils.clearSession(this);
        EventBus.getDefault().post(new LoginData());
        ActivityStack.getInstance().backTo(HomeActivity.class);
    }

    // 日志中隐藏 session_id
    private static String maskSessionId(String url) {
        // Masks the session id before logging. For example, ?session_id=abc&x=1 becomes
        // ?session_id=***&x=1. A null url stays null.
        return url == null ? null : url.replaceAll("session_id=[^&]*", "session_id=***");
    }

    private class CarWebClient extends BrowserView.BrowserViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppLogger.log("start:"+maskSessionId(url));
            // The activity finishes as soon as navigation to toIndex begins, without waiting for
            // that page to load.
            if ("https://m.trip-portal.example/h5-phone/#/toIndex".equals(url)) {
                CarActivity.this.finish();

            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 隐藏 html
            // 通过js代码，获取控件，隐藏
            final String javascript = "javascript:function hideOther() {setTimeout(function(){if(document.getElementsByClassName('orderlist agrugment')[0]){document.getElementsByClassName('orderlist agrugment')[0].style.display='none';}},500)}";
            // Defining hideOther and then calling it must happen in this order. The function waits
            // 500 ms before looking up the element, and it hides the element only if one carrying
            // both classes orderlist and agrugment exists. A page without that element therefore
            // raises no script error.
            view.loadUrl(javascript);
            // 加载js代码
            view.loadUrl("javascript:hideOther();");

            AppLogger.log("finish:"+maskSessionId(url));

            // The toIndex check repeats here, so the activity also finishes when only the finish
            // callback reports that URL. Otherwise, an exact root-route match resets the session
            // and returns home.
            if ("https://m.trip-portal.example/h5-phone/#/toIndex".equals(url)) {
                CarActivity.this.finish();
            }else if ("https://m.trip-portal.example/h5-phone/#/".equals(url)) {
                resetSessionAndGoHome();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }

    private class CarChromeClient extends BrowserView.BrowserChromeClient {

        private CarChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }

        /**
         * Left empty, so web page titles never replace the activity title.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
        }
    }

    /**
     * Returns true after going back in web history. Without history, the key goes to the inherited
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回监听
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.browser.canGoBack()) {
            // 后退网页
            binding.browser.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void onRightClick(View view) {
        TitleBarHandler.handleRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHandler.handleTitleClick(this, view);
    }
}
