/*
 * Displays the one URL passed to start in a BrowserView, copying the web page's title into the
 * title bar. The back key steps through the page history before it leaves. When a page finishes
 * loading at the H5 site's root address, the session is cleared and an empty LoginData is posted
 * on EventBus so HomeActivity rebinds to placeholders. The activity stack then returns to
 * HomeActivity.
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

import action.ClickHandler;
import app.ui.HomeInfoWebBinding;
import titlebar.TitleBarHandler;
import util.ActivityStack;
import util.SessionUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeInfoWebActivity extends MyActivity<HomeInfoWebBinding> {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, HomeInfoWebActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    protected HomeInfoWebBinding createBinding() {
        return HomeInfoWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgets() {
        String url = getIntent().getStringExtra("url");
        // With a null or empty URL neither client is attached and nothing loads, so the browser
        // stays blank.
        if(url != null && !"".equals(url)){
            binding.bvInfo.setBrowserViewClient(new PageClient());
            binding.bvInfo.setBrowserChromeClient(new ChromeClient(binding.bvInfo));
            binding.bvInfo.loadUrl(url);
        }
    }

    /**
     * The session is cleared before the empty LoginData is posted, so HomeActivity's rebind and
     * any session check after it see the logged-out state; the stack is unwound last.
     */
    private void backToHome(){
        SessionUtils.clearSession(this);
        EventBus.getDefault().post(new LoginData());
        ActivityStack.getInstance().backTo(HomeActivity.class);
    }

    private class PageClient extends BrowserView.BrowserViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only an exact match on the root address triggers the return; any route or query
            // after the hash does not.
            if("https://m.tripdesk.example/h5-phone/#/".equals(url)){
                backToHome();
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
            // A null title leaves the current title bar text unchanged.
            if (title == null) {
                return;
            }
            setTitle(title);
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
        // Back first walks the browser history; only when no earlier page exists does the key fall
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
