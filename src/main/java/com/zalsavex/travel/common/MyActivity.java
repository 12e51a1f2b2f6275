/*
 * Adds title bar handling, an immersive status bar, toasts and a shared loading dialog on top of
 * BaseActivity, and acts as its own HTTP listener. When the content view is bound, it finds the
 * title bar, registers itself as the bar's listener, starts activity watching and applies the
 * status bar style. Each request start shows the loading dialog and each end hides it through a
 * counter, so overlapping requests keep one dialog up until the last one ends. On destroy it
 * passes itself to HttpClient.cancel, dismisses the dialog and stops watching.
 */
package com.zalsavex.travel.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.dialog.WaitDialog;

import com.zalsavex.base.BaseActivity;
import com.zalsavex.travel.R;
import com.zalsavex.travel.other.ActivityWatcher;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;

import action.ClickHandler;
import appaction.TitleBarAction;
import appaction.ToastAction;
import appaction.ToastHandler;
import androidx.viewbinding.ViewBinding;
import base.HintDialog;
import listener.OnHttpListener;
import network.HttpClient;
import titlebar.TitleBarHandler;

/**
 *    desc   : 业务 Activity 基类
 */
public abstract class MyActivity<V extends ViewBinding> extends BaseActivity<V> implements ToastAction, TitleBarAction, OnHttpListener {

    private TitleBar titleBar;
    private ImmersionBar immersionBar;
    private HintDialog loadingDialog;
    /**
     * Number of showLoading calls not yet matched by hideLoading; it never goes below zero.
     */
    private int dialogCount;

    @Override
    public TitleBar obtainTitleBar(ViewGroup parent) {
        return TitleBarHandler.obtainTitleBar(this, parent);
    }

    @Override
    public void onStart(okhttp3.Call call) {
        showLoading();
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        // Calling getTitleBar here also fills the titleBar field that applyImmersionBar reads
        // below, so this step must come first.
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        ActivityWatcher.watch(this);
        applyImmersionBar();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, which hides the keyboard, so the closing slide animation
        // replaces the default transition.
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
    }

    public TitleBar getTitleBar() {
        // A lookup that finds nothing leaves the field null, so the search runs again on the next
        // call.
        if (titleBar == null) {
            titleBar = obtainTitleBar(getContentView());
        }
        return titleBar;
    }

    public void hideLoading() {
        // Dismisses only when this call ends the last outstanding request: after two showLoading
        // calls the count is 2, the first hideLoading drops it to 1 with the dialog still up, and
        // the second dismisses the dialog and drops the count to 0.
        if (dialogCount == 1) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // Extra calls at zero change nothing, so an unmatched onEnd cannot push the count
        // negative.
        if (dialogCount > 0) {
            dialogCount--;
        }
    }

    @Override
    public void onSucceed(@Nullable Object data) {
    }

    @Override
    public void onFail(@NonNull Exception e) {
        showToast(e.getMessage());
    }

    protected ImmersionBar createImmersionBar() {
        return immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDark());
    }

    @Override
    public void onClick(View v) {
        ClickHandler.handle(this, v);
    }

    @Override
    protected void onDestroy() {
        HttpClient.cancel(this);
        // Dismissing here keeps the dialog window from outliving the destroyed screen.
        if (isLoadingShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        ActivityWatcher.unwatch(this);
        super.onDestroy();
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onRightClick(View v) {
        TitleBarHandler.handleRightClick(this, v);
    }

    @Override
    public void onTitleClick(View v) {
        TitleBarHandler.handleTitleClick(this, v);
    }

    @Override
    public void onEnd(okhttp3.Call call) {
        hideLoading();
    }

    protected void applyImmersionBar() {
        if (isImmersionEnabled()) {
            createImmersionBar().init();
            // Set only if getTitleBar found a title bar during bindContentView.
            if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar);
            }
        }
    }

    protected boolean isImmersionEnabled() {
        return true;
    }

    public boolean isLoadingShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    @Override
    public void setTitle(@StringRes int id) {
        // Routes through the CharSequence version, so the title bar text is updated along with the
        // window title.
        setTitle(getString(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Built once and then reused, and not cancelable, so the user cannot dismiss it while
            // requests run.
            loadingDialog = new WaitDialog(this).setCancelable(false)
                    .create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        dialogCount++;
    }

    public void showToast(CharSequence text) {
        ToastHandler.showToast(this, text);
    }

    public void showToastRes(@StringRes int id) {
        ToastHandler.showToastRes(this, id);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Called right after the superclass starts the new screen, so the slide-in animation
        // applies to it.
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
    }

    protected boolean isStatusBarDark() {
        return true;
    }
}
