/*
 * Hosts the H5 site's index page in a BrowserView, loaded with the current session id in the query
 * string. Each page start and finish is logged with the session id masked. Reaching the site's
 * login route or bare root address clears the session and moves to LoginWebActivity. After each
 * page finishes, a script chosen by its URL hides some page elements. Title, progress, icon and
 * error callbacks do nothing.
 */
package com.zalsavex.travel.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.other.BrowserView;

import action.ClickHandler;
import app.ui.HomeWebBinding;
import network.AppLogger;
import titlebar.TitleBarHandler;
import util.ActivityStack;
import util.SessionUtils;

public class HomeWebActivity extends MyActivity<HomeWebBinding> {

    @Override
    protected HomeWebBinding createBinding() {
        return HomeWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgets() {
        binding.bvInfo.setBrowserViewClient(new PageClient());
        binding.bvInfo.setBrowserChromeClient(new ChromeClient(binding.bvInfo));
        // Loaded unconditionally during setup, with the session id read from SessionUtils at that
        // moment.
        binding.bvInfo.loadUrl("https://m.tripdesk.example/h5-phone/#/toIndex?session_id="+SessionUtils.getSessionId(this));
    }

    /**
     * The session is cleared first, then LoginWebActivity is opened and ActivityStack unwinds back
     * to it.
     */
    private void redirectToLogin(){
        SessionUtils.clearSession(this);
        openActivity(LoginWebActivity.class);
        ActivityStack.getInstance().backTo(LoginWebActivity.class);
    }

    private class PageClient extends BrowserView.BrowserViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppLogger.log("start: "+SessionUtils.maskSessionId(url));
            // Three exact addresses count: the login route, the root with an empty hash route, and
            // the root without a hash. Any query string or other route does not match.
            if("https://m.tripdesk.example/h5-phone/#/login".equals(url) || "https://m.tripdesk.example/h5-phone/#/".equals(url) || "https://m.tripdesk.example/h5-phone/".equals(url)){
                redirectToLogin();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 按页面注入隐藏部分元素的脚本
            String str = "";
            // contains matches the index page with any query string, such as the session id added
            // in initWidgets, while the air-order branch needs the exact address.
            if(url.contains("https://m.tripdesk.example/h5-phone/#/toIndex")){
                // Each script defines hideOther, which waits 500 ms and then sets display to none;
                // here it targets the first element of class bottomlbind.
                str = "javascript:function hideOther() {setTimeout(function(){document.getElementsByClassName('bottomlbind')[0].style.display='none';},500)}";
            }else if("https://m.tripdesk.example/h5-air/#/airOrder".equals(url)){
                // Hides the last two anchor elements on the page; with five anchors, indices 4 and
                // 3 are hidden.
                str = "javascript:function hideOther() {setTimeout(function(){var cont = document.getElementsByTagName('a');document.getElementsByTagName('a')[cont.length-1].style.display='none';document.getElementsByTagName('a')[cont.length-2].style.display='none';},500)}";
            }else if(url.contains("https://m.tripdesk.example/h5-train") || url.contains("https://m.tripdesk.example/h5-hotel") || url.contains("https://m.tripdesk.example/h5-car")){
                // The element's presence is checked before hiding it, so train, hotel or car pages
                // without that class are left unchanged.
                str = "javascript:function hideOther() {setTimeout(function(){if(document.getElementsByClassName('orderlist agrugment')[0]){document.getElementsByClassName('orderlist agrugment')[0].style.display='none';}},500)}";
            }
            // The first load defines hideOther in the page and the second calls it; a URL matching
            // no branch gets no script.
            if(!TextUtils.isEmpty(str)){
                view.loadUrl(str);
                view.loadUrl("javascript:hideOther();");
            }
            AppLogger.log("finish: "+SessionUtils.maskSessionId(url));
            // The same three addresses as in onPageStarted are checked again once loading
            // completes and after any script injection.
            if("https://m.tripdesk.example/h5-phone/#/login".equals(url) || "https://m.tripdesk.example/h5-phone/#/".equals(url) || "https://m.tripdesk.example/h5-phone/".equals(url)){
                redirectToLogin();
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

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }
    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void onClick(View view) {
        ClickHandler.handle(this, view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the browser history; only with no earlier page does the key fall
        // through to the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.bvInfo.canGoBack()) {
            binding.bvInfo.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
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
