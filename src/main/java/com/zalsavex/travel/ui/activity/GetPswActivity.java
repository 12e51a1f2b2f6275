/*
 * Requests a password-reset SMS for a company id and user name. initWidgets registers both fields
 * and the send button with a FormValidator whose callback is isUsernameFilled. A tap on the button
 * builds an SmsRequestBody from the two fields and enqueues it. The outcome depends on the
 * server's reply: an exact success message opens GetPswSuccessActivity and closes this screen,
 * while any other message is shown as a toast.
 */
package com.zalsavex.travel.ui.activity;

import android.view.View;

import com.zalsavex.travel.R;
import com.zalsavex.travel.common.MyActivity;

import aop.SingleClick;
import callback.ApiCallback;
import app.ui.GetPswBinding;
import response.ApiResponse;
import network.CommonParams;
import network.HttpClient;
import request.SmsRequestBody;
import titlebar.TitleBarHandler;
import util.FormValidator;

/**
 *  重置密码
 */
public class GetPswActivity extends MyActivity<GetPswBinding> {
    
    @Override
    protected GetPswBinding createBinding() {
        return GetPswBinding.inflate(getLayoutInflater());
    }
    
    @Override
    protected void initData() {
        
    }
    
    @Override
    protected void initWidgets() {
        setClickListeners(R.id.btn_get);
        // The callback result depends only on the user-name field. The company field is registered
        // but isUsernameFilled never inspects it.
        FormValidator.of(this)
                .add(binding.etCorporation)
                .add(binding.etUser)
                .setButton(binding.btnGet)
                .setCallback(this::isUsernameFilled)
                .start();
    }

    private void sendResetSms() {
        // The source value is put on the shared CommonParams instance before the request body is
        // built and enqueued.
        CommonParams.getInstance().put("source","APP");
        SmsRequestBody smsRequestBody = new SmsRequestBody()
                .setCid(String.valueOf(binding.etCorporation.getText()))
                .setUserName(String.valueOf(binding.etUser.getText()));
        HttpClient.with(this).request(smsRequestBody)
                  .enqueue(new ApiCallback<ApiResponse<Object>>(this) {
                      @Override
                      public void onSuccess(ApiResponse<Object> result) {
                          // A null result produces a generic busy toast and stops, so the message
                          // checks below never see null.
                          if (result == null) {
                              GetPswActivity.this.showToast("系统繁忙，请稍后重试");
                              return;
                          }
                          // Success is decided by exact equality with the server's message text,
                          // so any other wording takes the toast branch. Finishing after opening
                          // the success page means going back from it does not return to this
                          // form.
                          if ("发送重置密码短信成功".equals(result.getMessage())) {
                              GetPswActivity.this.openActivity(GetPswSuccessActivity.class);
                              GetPswActivity.this.finish();
                          } else {
                              GetPswActivity.this.showToast(result.getMessage());
                          }
                      }
                  });
    }

    private boolean isUsernameFilled(FormValidator validator) {
        // Only the length is checked, with no trimming. A single space gives length 1 and counts
        // as filled, while an empty field gives 0 and returns false.
        return String.valueOf(binding.etUser.getText()).length() > 0;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_get) {
            sendResetSms();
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
