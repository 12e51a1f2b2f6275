/*
 * Hosts a train-booking web page in a BrowserView, loading it with the current session id in the
 * URL, and reacts to the pages it navigates to. TrainWebViewClient watches URLs as pages start and
 * finish. Reaching the phone index page, spelled with one or two slashes, finishes this screen.
 * Reaching the bare phone root clears the session, posts an empty LoginData on EventBus and
 * returns to HomeActivity. After each load it injects script that hides one page element, and the
 * back key walks the web history first.
 */
package com.zalsavex.travel.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import action.ClickHandler;

import app.ui.TrainBinding;

import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.http.response.entity.LoginData;
import com.zalsavex.travel.other.BrowserView;

import org.greenrobot.eventbus.EventBus;

import network.AppLogger;

import titlebar.TitleBarHandler;

import util.ActivityStack;
import util.SessionUtils;

public class TrainActivity extends MyActivity<TrainBinding> {

    @Override
    protected TrainBinding createBinding() {
        return TrainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {}

    @Override
    protected void initWidgets() {
        binding.bvInfo.setBrowserViewClient(new TrainWebViewClient());
        binding.bvInfo.setBrowserChromeClient(new TrainChromeClient(binding.bvInfo));
        // The session id is read once, when the widgets are set up, and built into the start URL.
        binding.bvInfo.loadUrl("https://m.travelhost.example/h5-train/#/?session_id=" + SessionUtils.getSessionId(this));
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void onClick(View v) {
        ClickHandler.handle(this, v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to the previous web page while history exists; only on the first page does
        // super close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.bvInfo.canGoBack()) {
            binding.bvInfo.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRightClick(View v) {
        TitleBarHandler.handleRightClick(this, v);
    }

    @Override
    public void onTitleClick(View v) {
        TitleBarHandler.handleTitleClick(this, v);
    }

    /**
     * Clears the stored session, posts a new empty LoginData to the default EventBus for its
     * subscribers, then unwinds the activity stack back to HomeActivity.
     */
    private void logoutToHome() {
        SessionUtils.clearSession(this);
        EventBus.getDefault().post(new LoginData());
        ActivityStack.getInstance().backTo(HomeActivity.class);
    }

    /**
     * 网页视图辅助类
     */
    private class TrainWebViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // URLs are logged only after the session id is masked.
            AppLogger.log(SessionUtils.maskSessionId(url));
            // The index URL counts whether written with a double or a single slash, and either
            // ends this activity.
            if ("https://m.travelhost.example//h5-phone/#/toIndex".equals(url) ||
                    "https://m.travelhost.example/h5-phone/#/toIndex".equals(url)) {
                finish();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The first load defines hideOther and the second calls it. The function waits 500 ms,
            // then hides the first element with class 'orderlist agrugment' if one exists. This
            // runs after every finished page.
            view.loadUrl("javascript:function hideOther() {setTimeout(function(){if(document.getElementsByClassName('orderlist agrugment')[0]){document.getElementsByClassName('orderlist agrugment')[0].style.display='none';}},500)}");
            view.loadUrl("javascript:hideOther();");
            AppLogger.log(SessionUtils.maskSessionId(url));
            if ("https://m.travelhost.example//h5-phone/#/toIndex".equals(url) ||
                    "https://m.travelhost.example/h5-phone/#/toIndex".equals(url)) {
                finish();
            } else if ("https://m.travelhost.example/h5-phone/#/".equals(url)) {
                logoutToHome();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {}
    }

    /**
     * 网页视图辅助类
     */
    private class TrainChromeClient extends BrowserView.BrowserChromeClient {

        private TrainChromeClient(BrowserView webView) {
            super(webView);
        }

        /**
         * The empty overrides keep progress, title and icon updates from reaching
         * BrowserChromeClient's handling.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {}

        @Override
        public void onReceivedTitle(WebView view, String title) {}

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {}
    }
}
