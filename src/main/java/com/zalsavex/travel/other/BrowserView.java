/*
 * A NestedScrollWebView that turns on JavaScript and DOM storage when it is built from layout. It
 * takes its page and Chrome clients only through typed setters, which pass them on to the WebView
 * ones.
 */
package com.zalsavex.travel.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.zalsavex.widget.layout.NestedScrollWebView;

/**
 *    desc   : 浏览器控件，开启 JavaScript 与 DOM 存储
 */
public final class BrowserView extends NestedScrollWebView {

    /**
     * Suppresses the lint warning about enabling JavaScript, which the constructor turns on for
     * every page this view loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /**
     * Adds nothing to WebViewClient. It gives setBrowserViewClient a type of its own to accept.
     */
    public static class BrowserViewClient extends WebViewClient {
    }

    /**
     * Made for one BrowserView; the default Chrome behaviour needs nothing more from it.
     */
    public static class BrowserChromeClient extends WebChromeClient {

        /**
         * The view argument is not stored.
         */
        public BrowserChromeClient(BrowserView view) {
        }
    }
}
