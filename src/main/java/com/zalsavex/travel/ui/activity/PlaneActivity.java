/*
 * Hosts the mobile air-booking site in a BrowserView and loads its entry page with the stored
 * session id. PageClient watches every navigation. On the order page it injects script that hides
 * the last two links. A move to the phone site's toIndex page closes only this activity. A
 * finished load of the phone site's root is treated as a lost session, so logout clears it and
 * returns to HomeActivity. Addresses are logged with the session id masked.
 */
package com.zalsavex.travel.ui.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.http.response.entity.LoginData;
import com.zalsavex.travel.other.BrowserView;

import app.ui.PlaneBinding;

import util.ActivityStack;
import util.SessionUtils;

import action.ClickHandler;

import network.AppLogger;

import org.greenrobot.eventbus.EventBus;

import titlebar.TitleBarHandler;

public class PlaneActivity extends MyActivity<PlaneBinding> {
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected PlaneBinding createBinding() {
        return PlaneBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initWidgets() {
        binding.bvInfo.setBrowserViewClient(new PageClient());
        binding.bvInfo.setBrowserChromeClient(new ChromeClient(binding.bvInfo));
        // The clients are attached before loadUrl so that the start and finish callbacks of the
        // first page are handled.
        binding.bvInfo.loadUrl("https://m.tripco.example/h5-air/#/?session_id=" +  SessionUtils.getSessionId(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        ClickHandler.handle(this, v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.bvInfo.canGoBack()) {
            binding.bvInfo.goBack();        //goBack()表示返回WebView的上一页面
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

    private class PageClient extends BrowserView.BrowserViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only an exact match counts, so the order page with extra query text is not treated
            // as the order page.
            if ("https://m.tripco.example/h5-air/#/airOrder".equals(url)) {
                super.onPageFinished(view, url);
                // The first load defines hideOther in the page and the second load calls it. After
                // 500 ms it hides the last and second-to-last anchor elements, counted when the
                // timer fires.
                view.loadUrl("javascript:function hideOther() {" +
                        "setTimeout(function(){" +
                        "var cont = document.getElementsByTagName('a');" +
                        "document.getElementsByTagName('a')[cont.length-1].style.display='none';" +
                        "document.getElementsByTagName('a')[cont.length-2].style.display='none';" +
                        "},500)" +
                        "}");
                view.loadUrl("javascript:hideOther();");
            }
            AppLogger.log(maskSession(url));
            // Both the double-slash and single-slash forms of the toIndex address are matched.
            // Either one closes this activity without logging out.
            if (("https://m.tripco.example//h5-phone/#/toIndex".equals(url)) || ("https://m.tripco.example/h5-phone/#/toIndex".equals(url))) {
                finish();
            } else if (("https://m.tripco.example/h5-phone/#/".equals(url))) {
                logout();
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppLogger.log(maskSession(url));
            // The same check at page start closes the activity before the toIndex page finishes
            // loading.
            if (("https://m.tripco.example//h5-phone/#/toIndex".equals(url)) || ("https://m.tripco.example/h5-phone/#/toIndex".equals(url))) {
                finish();
            }
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }
    }

    private class ChromeClient extends BrowserView.BrowserChromeClient {
        private ChromeClient(BrowserView view) {
            super(view);
        }

        /**
         * Page titles are ignored, so the title bar is never updated from the page.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Clears the session, posts a new LoginData on the default EventBus, and calls
     * ActivityStack.backTo with HomeActivity.
     */
    private void logout() {
        SessionUtils.clearSession(this);
        EventBus.getDefault().post(new LoginData());
        ActivityStack.getInstance().backTo(HomeActivity.class);
    }

    // Hides the session id when a page address is written to the log
    private static String maskSession(String url) {
        // Example: "x/#/?session_id=abc" is logged as "x/#/?session_id=***".
        return url == null ? null : url.replaceAll("session_id=[^&#]*", "session_id=***");
    }
}
