/*
 * Sets up the app's shared libraries once, when the process starts: toast filtering and logging,
 * the default title bar style, activity tracking, and a single HTTP client setup with an
 * interceptor, a handler, logging off and no retries. onCreate calls initLibraries after the
 * superclass, so every later screen and request finds them ready.
 */
package com.zalsavex.travel.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import toast.ToastFilter;
import toast.ToastManager;

import util.ActivityStack;

import com.zalsavex.travel.other.ActivityWatcher;
import com.zalsavex.travel.other.TitleBarStyle;
import com.hjq.bar.TitleBar;

import java.util.concurrent.TimeUnit;

import interceptor.RequestInterceptor;
import network.CommonParams;

import okhttp3.OkHttpClient;

import handler.RequestHandler;

public final class MyApplication extends Application {

    private void initLibraries(MyApplication application) {
        ToastManager.setInterceptor(new ToastFilter() {
            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                // The filter's own decision is kept and returned; this override only adds a log
                // line, an error for a blocked empty toast and the toast text at info level
                // otherwise.
                boolean intercepted = super.intercept(toast, text);
                if (intercepted) {
                    Log.e("Toast", "空 Toast");
                } else {
                    Log.i("Toast", text.toString());
                }
                return intercepted;
            }
        });
        ToastManager.init(application);
        TitleBar.setDefaultStyle(new TitleBarStyle(this));
        ActivityStack.getInstance().init(application);
        ActivityWatcher.init();
        RequestInterceptor interceptor = new RequestInterceptor();
        // The three timeouts, 50 seconds each, are set once and shared by every request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .readTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .build();
        CommonParams.with(client)
                .setLogEnabled(false)
                .setInterceptor(interceptor)
                .setHandler(new RequestHandler(this))
                .setRetryCount(0)
                .apply();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Adds nothing to the default context attachment.
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries(this);
    }
}
