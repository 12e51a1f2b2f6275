/*
 * General in-app web page. start packs an address and a title into the intent, and initWidgets
 * loads the address and sets the title bar from them. A loading indicator is shown when loading
 * begins and hidden when PageClient reports a finished page. Page titles, icons, progress and
 * errors are ignored. Back steps through the web history before leaving. SplashActivity uses this
 * screen for its agreement and privacy pages.
 */
package com.zalsavex.travel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.other.BrowserView;

import app.ui.ServiceBinding;

import action.ClickHandler;

import titlebar.TitleBarHandler;

public class ServiceActivity extends MyActivity<ServiceBinding> {

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);

    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected ServiceBinding createBinding() {
        return ServiceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initWidgets() {
        binding.bvInfo.setBrowserViewClient(new PageClient());
        binding.bvInfo.setBrowserChromeClient(new ChromeClient(binding.bvInfo));
        // The values are read back under the same "url" and "title" keys that start writes.
        binding.bvInfo.loadUrl(resolveText("url"));
        binding.title.setTitle(resolveText("title"));
        // hideLoading in PageClient.onPageFinished is the only place the indicator is cleared.
        showLoading();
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
        // Back steps back through the web history first. With no history left, the key goes to the
        // default handling.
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
            // This runs for every finished page. onPageStarted does nothing, so later navigations
            // never show the indicator again.
            hideLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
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
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }
}
