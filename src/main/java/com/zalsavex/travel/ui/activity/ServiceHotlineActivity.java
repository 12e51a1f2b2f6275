/*
 * Shows the service phone number that the silent login in SplashActivity stores under
 * "service_tel", after a fixed label. The number is read once here, so an empty preference shows
 * the label alone.
 */
package com.zalsavex.travel.ui.activity;

import android.view.View;

import com.zalsavex.travel.common.MyActivity;

import app.ui.ServiceHotlineBinding;

import util.PrefsUtils;

import action.ClickHandler;

import titlebar.TitleBarHandler;

public class ServiceHotlineActivity extends MyActivity<ServiceHotlineBinding> {
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected ServiceHotlineBinding createBinding() {
        return ServiceHotlineBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initWidgets() {
        // The default of "" keeps the cast to String valid when no login has stored a number.
        String tel = (String) PrefsUtils.get(this, "service_tel", "");
        binding.tvTel.setText("星辰出行："+tel);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        ClickHandler.handle(this, v);
    }

    @Override
    public void onRightClick(View v) {
        TitleBarHandler.handleRightClick(this, v);
    }

    @Override
    public void onTitleClick(View v) {
        TitleBarHandler.handleTitleClick(this, v);
    }



}
