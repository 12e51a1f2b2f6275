/*
 * Base screen class that builds its view binding and then its widgets and data in onCreate, and
 * adds helpers for hiding the keyboard, posting delayed work, wiring clicks, reading intent extras
 * and launching for a result with a callback. Subclasses supply createBinding, initWidgets and
 * initData, and init runs them in that order so widgets exist before data is loaded. A tap on the
 * content root hides the soft keyboard, and so do finish and every startActivityForResult.
 * launchForResult keeps at most one pending callback with a random request code, and
 * onActivityResult hands a matching result to it and then clears it.
 */
package com.zalsavex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import action.BundleAction;
import action.BundleHelper;
import action.ClickAction;
import action.ClickHandler;
import action.HandlerAction;
import action.HandlerHelper;
import androidx.viewbinding.ViewBinding;

import java.util.Random;

public abstract class BaseActivity<V extends ViewBinding> extends AppCompatActivity
        implements HandlerAction, ClickAction, BundleAction {

    /**
     * Null until bindContentView runs, and stays null if createBinding returns null.
     */
    protected V binding;
    /**
     * Non-null while a launch started by launchForResult is waiting for its result; no new launch
     * is accepted until it is cleared.
     */
    private ActivityResultCallback resultCallback;
    private int requestCode;

    private void hideKeyboard() {
        View focus = getCurrentFocus();
        // With nothing focused there is no window token to pass, so the keyboard is left as it is.
        if (focus != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    private void onRootClick(View v) {
        hideKeyboard();
    }

    public ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    public String resolveText(String key) {
        return BundleHelper.getString(this, key);
    }

    protected abstract @Nullable
    V createBinding();

    protected void init() {
        bindContentView();
        initWidgets();
        initData();
    }

    protected abstract void initData();

    protected void bindContentView() {
        // A null binding skips both setContentView and the root click listener, so this method
        // gives the screen no content view.
        if (createBinding() != null) {
            binding = createBinding();
            setContentView(binding.getRoot());
            setRootClickListener();
        }
    }

    protected void setRootClickListener() {
        getContentView().setOnClickListener(v -> onRootClick(v));
    }

    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
    }

    @Override
    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    protected abstract void initWidgets();

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return HandlerHelper.postDelayed(this, runnable, delayMillis);
    }

    public void removeCallbacks() {
        HandlerHelper.removeCallbacks(this);
    }

    public void setClickListeners(@IdRes int... ids) {
        ClickHandler.setOnClickListener(this, ids);
    }

    public void openActivity(@NonNull Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void launchForResult(@NonNull Intent intent, @Nullable Bundle options,
                                @NonNull ActivityResultCallback callback) {
        // A second launch while one is still waiting is dropped silently, and its callback is
        // never called.
        if (this.resultCallback != null) {
            return;
        }
        // Picks a code from 0 to 65535, so it fits in 16 bits.
        requestCode = new Random().nextInt((int) Math.pow(2, 16));
        startActivityForResult(intent, requestCode, options);
        // Set only once the launch went through: a launch that throws leaves nothing pending.
        this.resultCallback = callback;

    }

    public void launchForResultSimple(@NonNull Intent intent,
                                      @NonNull ActivityResultCallback callback) {
        launchForResult(intent, null, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another request code, or one that arrives with no pending callback, goes
        // to the superclass handling.
        if (resultCallback != null && requestCode == this.requestCode) {
            resultCallback.onResult(resultCode, data);
            // Cleared after the call so that launchForResult accepts the next launch.
            resultCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        ClickHandler.handle(this, v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs right after super.onCreate, so the binding and widgets are ready before
        // onStart.
        init();
    }

    @Override
    protected void onDestroy() {
        removeCallbacks();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent and getBundle calls read its extras, not those
        // of the intent that first created the screen.
        setIntent(intent);
    }

    @Override
    public boolean postAtTime(Runnable runnable, long uptimeMillis) {
        return HandlerHelper.postAtTime(this, runnable, uptimeMillis);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Hides the keyboard before the next screen opens; launchForResult also goes through this
        // method.
        hideKeyboard();
        super.startActivityForResult(intent, requestCode, options);
    }

    public interface ActivityResultCallback {
        void onResult(int resultCode, Intent resultData);
    }

}
