/*
 * Shows the hotel web page inside a BrowserView and watches its navigation to decide when to leave
 * the screen. initWidgets installs both web clients before loading the page, so the first
 * navigation already reaches them. The page URL carries the stored session id. After each load the
 * view client hides one page element. On certain addresses it either closes this screen or ends
 * the session and unwinds to HomeActivity. The back key steps through web history before the
 * activity handles it.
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

import app.ui.HotelBinding;

import org.greenrobot.eventbus.EventBus;

import network.AppLogger;

import titlebar.TitleBarHandler;

import util.ActivityStack;
import util.SessionUtils;

/**
 * 酒店
 */
public class HotelActivity extends MyActivity<HotelBinding> {

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    protected HotelBinding createBinding() {
        return HotelBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initWidgets() {
        binding.bvInfo.setBrowserViewClient(new HotelWebViewClient());
        binding.bvInfo.setBrowserChromeClient(new HotelWebChromeClient(binding.bvInfo));
        // The session id sits after the '#', inside the fragment, so the web app reads it from its
        // route rather than the server from the query string.
        binding.bvInfo.loadUrl("https://m.company.example/h5-hotel/#/home?session_id=" + SessionUtils.getSessionId(this));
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
        // Back moves to the previous web page while history exists; only when canGoBack is false
        // (for example on the first loaded page) does the base key handling run.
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
    private class HotelWebViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The base client runs first, then the script injection and the URL checks below.
            super.onPageFinished(view, url);
            // Defines hideOther. After a 500 ms delay it hides the first element that carries both
            // the 'orderlist' and 'agrugment' classes, if such an element exists at that moment.
            String js = "javascript:function hideOther() {setTimeout(function(){if(document.getElementsByClassName('orderlist agrugment')[0]){document.getElementsByClassName('orderlist agrugment')[0].style.display='none';}},500)}";
            view.loadUrl(js);
            // The previous loadUrl must define the function before this call invokes it. This runs
            // on every finished page, so each load repeats the hide.
            view.loadUrl("javascript:hideOther();");
            AppLogger.log(SessionUtils.maskSessionId(url));
            // Matching is exact string equality, so a trailing query or an extra character matches
            // neither branch. Both slash forms of the toIndex address close the screen, while the
            // bare root route ends the session instead.
            if ("https://m.company.example//h5-phone/#/toIndex".equals(url) || "https://m.company.example/h5-phone/#/toIndex".equals(url)) {
                finish();
            } else if ("https://m.company.example/h5-phone/#/".equals(url)) {
                //回到首页
                returnToHome();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppLogger.log(SessionUtils.maskSessionId(url));
            // The same check at page start lets the screen close before the toIndex page finishes
            // loading.
            if ("https://m.company.example//h5-phone/#/toIndex".equals(url) || "https://m.company.example/h5-phone/#/toIndex".equals(url)) {
                finish();
            }
        }

        /**
         * The empty override means the base client's error handling never runs, and load errors
         * produce no reaction here.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

    }

    /**
     * 网页显示客户端
     */
    private class HotelWebChromeClient extends BrowserView.BrowserChromeClient {

        private HotelWebChromeClient(BrowserView view) {
            super(view);
        }

        /**
         * Progress, icon and title callbacks are overridden with empty bodies, so the base chrome
         * client's handling of them is skipped.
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
     * Clears the stored session and posts a freshly constructed LoginData on the default EventBus.
     * It then asks the activity stack to go back to HomeActivity.
     */
    private void returnToHome() {
        //清除会话并发送空的登录数据
        SessionUtils.clearSession(this);
        EventBus.getDefault().post(new LoginData());
        ActivityStack.getInstance().backTo(HomeActivity.class);
    }
}
