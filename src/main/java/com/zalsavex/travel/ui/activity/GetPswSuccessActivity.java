/*
 * Confirmation screen shown after a reset SMS is sent. Its single registered button finishes the
 * activity, returning the user to whichever screen lies below it on the stack.
 */
package com.zalsavex.travel.ui.activity;

import android.view.View;

import com.zalsavex.travel.R;
import com.zalsavex.travel.common.MyActivity;

import app.ui.GetPswSuccessBinding;
import titlebar.TitleBarHandler;

public class GetPswSuccessActivity extends MyActivity<GetPswSuccessBinding> {
    
    @Override
    protected void initData() {
        
    }
    
    @Override
    protected void initWidgets() {
        setClickListeners(R.id.btn_to_login);
    }
    
    @Override
    public void onClick(View view) {
        // btn_to_login is the only id registered in initWidgets, so this is the sole branch that
        // can run.
        if (view.getId() == R.id.btn_to_login) {
            finish();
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
    
    @Override
    protected GetPswSuccessBinding createBinding() {
        return GetPswSuccessBinding.inflate(getLayoutInflater());
    }
}
