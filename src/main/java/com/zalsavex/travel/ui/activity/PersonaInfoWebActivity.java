/*
 * Shows one web page, passed in the "url" extra, inside a BrowserView and watches where the page
 * navigates. start builds the intent. initWidgets attaches the page and chrome clients before
 * loading, so the callbacks for the first page are seen. When a finished page is the site's root
 * or login page, the session is treated as over, and logout clears it and returns to HomeActivity.
 * The resetPassword flag is set from the starting address and only decides whether a success toast
 * appears first.
 */
package com.zalsavex.travel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.http.response.entity.LoginData;
import com.zalsavex.travel.other.BrowserView;

import app.ui.PersonaInfoWebBinding;

import util.ActivityStack;
import util.SessionUtils;

import action.ClickHandler;

import network.AppLogger;

import org.greenrobot.eventbus.EventBus;

import titlebar.TitleBarHandler;

public class PersonaInfoWebActivity extends MyActivity<PersonaInfoWebBinding> {

    /**
     * True when the opening address contains "resetpassword". PageClient.onPageFinished reads it
     * to decide whether to show the password-changed toast before logging out.
     */
    private boolean resetPassword = false;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PersonaInfoWebActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);

    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected PersonaInfoWebBinding createBinding() {
        return PersonaInfoWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initWidgets() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty extra leaves the browser blank: no clients are attached and nothing
        // is loaded.
        if (url != null && ! "".equals(url)) {
            binding.bvInfo.setBrowserViewClient(new PageClient());
            binding.bvInfo.setBrowserChromeClient(new ChromeClient(binding.bvInfo));
            binding.bvInfo.loadUrl(url);
            if (url.contains("resetpassword")) {
                resetPassword = true;
            }
        }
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
        // Back first steps through the web history. Only when there is none does the key fall
        // through to the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.bvInfo.canGoBack()) {
            binding.bvInfo.goBack();        //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {
        if (binding.bvInfo.canGoBack()) { //点击返回上个网页
            binding.bvInfo.goBack(); //后退
        } else {
            super.onLeftClick(v);
        }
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
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppLogger.log("start=" + maskSession(url));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppLogger.log("finish=" + maskSession(url));
            // Only exact matches of the root or login address count. Reaching either one means the
            // web session has ended, so the app session is cleared too. A reset-password flow that
            // ends here gets the success toast first.
            if (("https://m.tripco.example/h5-phone/#/".equals(url)) || ("https://m.tripco.example/h5-phone/#/login".equals(url))) {
                if (resetPassword) {
                    showToast("密码修改成功");
                }
                logout();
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
        public void onReceivedTitle(WebView view, String title) {
            // A page without a title leaves the current title in place instead of setting null.
            if (title == null) {
                return;
            }
            setTitle(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Clears the stored session, posts a new LoginData on the default EventBus for any
     * subscribers, then calls ActivityStack.backTo with HomeActivity.
     */
    private void logout() {
        SessionUtils.clearSession(this);
        EventBus.getDefault().post(new LoginData());
        ActivityStack.getInstance().backTo(HomeActivity.class);
    }

    // Hides the session id when a page address is written to the log
    private static String maskSession(String url) {
        // Example: "a?session_id=abc&x=1" becomes "a?session_id=***&x=1". The masked value stops
        // at the first & or #, and a null address stays null.
        return url == null ? null : url.replaceAll("session_id=[^&#]*", "session_id=***");
    }

}
