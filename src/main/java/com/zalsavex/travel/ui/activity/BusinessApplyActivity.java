/*
 * Hosts the travel-application page of the web portal in a BrowserView and passes the session id
 * in the URL. The page client logs each URL that starts loading, with the session id masked. It
 * finishes the activity as soon as navigation to the toIndex route begins. When a load completes
 * on the exact root route, the session is cleared, a LoginData event is posted and the stack is
 * unwound to HomeActivity. Both the back key and the title bar's left button step back through web
 * history before leaving the screen, and non-null page titles become the activity title.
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
import app.ui.BusinessApplyBinding;
import network.AppLogger;
import titlebar.TitleBarHandler;
import util.ActivityStack;
import util.SessionUtils;

/**
 * @Description 申请差旅
 */
public class BusinessApplyActivity extends MyActivity<BusinessApplyBinding> {

    @Override
    protected BusinessApplyBinding createBinding() {
        return BusinessApplyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initWidgets() {
        // Both clients are attached before loadUrl so the first page's callbacks reach them.
        binding.browser.setBrowserViewClient(new BusinessApplyWebClient());
        binding.browser.setBrowserChromeClient(new BusinessApplyChromeClient(binding.browser));

        binding.browser.loadUrl("https://m.trip-portal.example/h5-phone/#/travel/index?session_id=" + SessionUtils.getSessionId(this));
    }

    @Override
    public void onClick(View v) {
        ClickHandler.handle(this,v);
    }

    /**
     * Consumes the back key while the browser has history. Only an empty history passes the key to
     * the inherited handling.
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

    private void resetSessionAndGoHome() {
        SessionUtils.clearSession(this);
        EventBus.getDefault().post(new LoginData());
        ActivityStack.getInstance().backTo(HomeActivity.class);
    }

    // 日志中隐藏 session_id
    private static String maskSessionId(String url) {
        // Replaces each session_id value, up to the next & or the end of the string, with ***. For
        // example, ?session_id=abc&x=1 becomes ?session_id=***&x=1. A null url is returned as null
        // rather than throwing.
        return url == null ? null : url.replaceAll("session_id=[^&]*", "session_id=***");
    }


    @Override
    public void onLeftClick(View view) {
        // Mirrors the back key: web history first, and the inherited left-button behaviour only
        // when there is no history.
        if (binding.browser.canGoBack()) {
            // 后退网页
            binding.browser.goBack();
        }else {
            super.onLeftClick(view);
        }
    }

    private class BusinessApplyWebClient extends BrowserView.BrowserViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The URL is logged only in masked form, so the session id does not appear in the log.
            AppLogger.log(maskSessionId(url));
            // Both spellings of the toIndex route are accepted, with and without a doubled slash
            // after the host. The check runs when navigation starts rather than after the load
            // completes.
            if ("https://m.trip-portal.example//h5-phone/#/toIndex".equals(url)|| "https://m.trip-portal.example/h5-phone/#/toIndex".equals(url)) {
                BusinessApplyActivity.this.finish();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Unlike the approval and expense pages, this client injects no hiding script and only
            // checks for the exact root route.
            if ("https://m.trip-portal.example/h5-phone/#/".equals(url)) resetSessionAndGoHome();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }

    private class BusinessApplyChromeClient extends BrowserView.BrowserChromeClient {

        private BusinessApplyChromeClient(BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title == null) return;
            // Null titles are ignored so the current title is kept.
            BusinessApplyActivity.this.setTitle(title);
        }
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
