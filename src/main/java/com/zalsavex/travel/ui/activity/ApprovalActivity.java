/*
 * Hosts the approval page of the web portal inside a BrowserView and passes the current session id
 * as a query parameter. initWidgets attaches a page client and a chrome client before loading, so
 * their callbacks are in place from the first page on. After each page finishes loading, the page
 * client injects script that hides the page header. If the web app lands exactly on its root
 * route, the local session is cleared, a LoginData event is posted and the activity stack is
 * unwound to HomeActivity. The chrome client copies page titles into the activity title, and the
 * back key steps back through web history first.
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
import app.ui.ApprovalBinding;
import titlebar.TitleBarHandler;
import util.ActivityStack;
import util.SessionUtils;

/**
 * @Description 申请审批
 */
public class ApprovalActivity extends MyActivity<ApprovalBinding> {

    @Override
    protected ApprovalBinding createBinding() {
        return ApprovalBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initWidgets() {
        // Both clients are set before loadUrl, so the first load already reports to them.
        binding.browser.setBrowserViewClient(new ApprovalWebClient());
        binding.browser.setBrowserChromeClient(new ApprovalChromeClient(binding.browser));

        binding.browser.loadUrl("https://m.trip-portal.example/h5-phone/#/approval/index?session_id=" + SessionUtils.getSessionId(this));
    }

    @Override
    public void onClick(View v) {
        ClickHandler.handle(this,v);
    }

    /**
     * The session is cleared before the event is posted, so it is already gone by the time the
     * LoginData event goes out and the stack is unwound to HomeActivity.
     */
    private void resetSessionAndGoHome() {
        SessionUtils.clearSession(this);
        EventBus.getDefault().post(new LoginData());
        ActivityStack.getInstance().backTo(HomeActivity.class);
    }

    private class ApprovalWebClient extends BrowserView.BrowserViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 隐藏 html
            // 通过js代码，获取控件，隐藏
            final String javascript = "javascript:function hideOther() {document.getElementsByClassName('header')[0].style.display='none';document.querySelector('div[page-container]').style.top=0;}";
            // The first call only defines hideOther in the page and the second runs it, so the
            // order matters. The function hides the first element with class header and pins the
            // page container to the top. If the header element is absent, the script throws at its
            // first statement and nothing changes.
            view.loadUrl(javascript);
            // 加载js代码
            view.loadUrl("javascript:hideOther();");
            // Only an exact match on the root route ends the web flow here. Any other route,
            // including the root with a query appended, is left alone.
            if ("https://m.trip-portal.example/h5-phone/#/".equals(url)) resetSessionAndGoHome();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }

    private class ApprovalChromeClient extends BrowserView.BrowserChromeClient {

        private ApprovalChromeClient(BrowserView view) {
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
            // A null title is skipped, so the previous activity title stays.
            if (title == null) return;
            ApprovalActivity.this.setTitle(title);
        }
    }

    /**
     * After going back in web history the method returns true to consume the key. Only when there
     * is no history does the key fall through to the inherited handling.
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
