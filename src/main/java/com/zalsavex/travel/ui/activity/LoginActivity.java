/*
 * Login screen where a radio group switches between an account/password form and a phone/code
 * form. A FormValidator ties the visible form's fields to the login button. initWidgets selects
 * the account tab before building the first validator, and every tab change rebuilds it for the
 * fields now shown. Pressing login sends the customer number, account and password. A non-null
 * reply is written to preferences and posted on the default EventBus, then the screen finishes.
 * The phone form has its own input check, but the button only starts a request on the account tab.
 */
package com.zalsavex.travel.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import aop.SingleClick;

import callback.ApiCallback;

import com.zalsavex.travel.R;
import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.http.response.entity.LoginData;

import app.ui.LoginBinding;

import org.greenrobot.eventbus.EventBus;

import network.HttpClient;

import request.LoginRequest;

import response.ApiResponse;

import titlebar.TitleBarHandler;

import util.FormValidator;
import util.PrefsUtils;

/**
 * 登录界面
 */
public class LoginActivity extends MyActivity<LoginBinding> implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected LoginBinding createBinding() {
        return LoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initWidgets() {
        // The tab is checked before the listener is attached, so onCheckedChanged does not run for
        // this initial state and the layout stays as inflated.
        binding.rbAccount.setChecked(true);
        binding.rgLogin.setOnCheckedChangeListener(this);
        setClickListeners(R.id.btn_login, R.id.tv_user_no, R.id.tv_get_psw, R.id.tv_yszc, R.id.tv_agree);
        // This must follow setChecked, because setupValidator picks its fields from rbAccount's
        // state.
        setupValidator();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        TitleBarHandler.handleRightClick(this, view);
    }

    @Override
    public void onTitleClick(View view) {
        TitleBarHandler.handleTitleClick(this, view);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        String urlAgreement = "https://www.company.example/agreement.html";
        String urlPrivacy = "https://www.company.example/privacy.html";

        int viewId = view.getId();

        // With the phone tab selected, a press on this button does nothing.
        if (viewId == R.id.btn_login) {
            //登录按钮
            if (binding.rbAccount.isChecked()) {
                login();
            }

        } else if (viewId == R.id.tv_user_no) {
            //客户编号显示隐藏控制
            if (binding.etNo.getVisibility() == View.VISIBLE) {
                binding.etNo.setVisibility(View.GONE);
                binding.vLineNo.setVisibility(View.GONE);
                binding.tvUserNo.setText("指定客户编号");
            } else {
                binding.etNo.setVisibility(View.VISIBLE);
                binding.vLineNo.setVisibility(View.VISIBLE);
                binding.tvUserNo.setText("收起客户编号");
            }

        } else if (viewId == R.id.tv_get_psw) {
            openActivity(GetPswActivity.class);

        } else if (viewId == R.id.tv_yszc) {
            //隐私政策
            ServiceActivity.start(LoginActivity.this, urlPrivacy, "隐私政策");

        } else if (viewId == R.id.tv_agree) {
            //用户协议
            ServiceActivity.start(this, urlAgreement, "用户协议");
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The selected tab gets text size 20 and the other gets 18. In phone mode the
        // customer-number link becomes INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (checkedId == R.id.rb_account) {
            binding.rbAccount.setTextSize(20.0f);
            binding.rbPhone.setTextSize(18.0f);
            binding.llPhone.setVisibility(View.GONE);
            binding.llAccount.setVisibility(View.VISIBLE);
            binding.tvUserNo.setVisibility(View.VISIBLE);
        } else {
            binding.rbAccount.setTextSize(18.0f);
            binding.rbPhone.setTextSize(20.0f);
            binding.llPhone.setVisibility(View.VISIBLE);
            binding.llAccount.setVisibility(View.GONE);
            binding.tvUserNo.setVisibility(View.INVISIBLE);
        }
        // Rebuilds the validator so the button follows the fields of the tab now shown.
        setupValidator();
    }

    /**
     * 设置校验绑定
     */
    private void setupValidator() {
        // Registers the two visible inputs and the login button, and chooses the check method for
        // the current tab as the validator callback.
        FormValidator.Builder builder;
        if (binding.rbAccount.isChecked()) {
            builder = FormValidator.of(this)
                    .add(binding.etAccount)
                    .add(binding.etPsw)
                    .setButton(binding.btnLogin)
                    .setCallback(this::isAccountInputValid);
        } else {
            builder = FormValidator.of(this)
                    .add(binding.etPhone)
                    .add(binding.etCode)
                    .setButton(binding.btnLogin)
                    .setCallback(this::isPhoneInputValid);
        }
        builder.start();
    }

    /**
     * 校验账号输入
     */
    private boolean isAccountInputValid(FormValidator validator) {
        // Both fields only need to be non-empty, so a single space in each passes.
        return String.valueOf(binding.etAccount.getText()).length() > 0
                && String.valueOf(binding.etPsw.getText()).length() > 0;
    }

    /**
     * 校验手机号输入
     */
    private boolean isPhoneInputValid(FormValidator validator) {
        // The phone number must be exactly 11 characters: 10 or 12 fail. Characters are not
        // checked to be digits, and the code only needs to be non-empty.
        return String.valueOf(binding.etPhone.getText()).length() == 11
                && String.valueOf(binding.etCode.getText()).length() > 0;
    }

    /**
     * 账号登录
     */
    private void login() {
        // The agreement checkbox is checked here on submit, not by the validator, so an enabled
        // button can still be stopped by this toast.
        if (!binding.cbCheckHint.isChecked()) {
            showToast("请阅读并同意我们的用户协议与隐私政策");
            return;
        }
        // The customer number is read even when its field is hidden, so an earlier typed value is
        // still sent. The callback is bound to this activity.
        HttpClient.with(this)
                .request(new LoginRequest()
                        .setCid(String.valueOf(binding.etNo.getText()))
                        .setUserLoginId(String.valueOf(binding.etAccount.getText()))
                        .setPassword(String.valueOf(binding.etPsw.getText()))
                        .setSourceCode("5")
                        .setTempRand("UUID"))
                .enqueue(new ApiCallback<ApiResponse<LoginData>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<LoginData> result) {
                        // When the reply or its result is null, nothing is saved and the screen
                        // stays open.
                        if (result != null && result.getResult() != null) {
                            //保存登录信息
                            PrefsUtils.put(LoginActivity.this, "cid", String.valueOf(binding.etNo.getText()));
                            PrefsUtils.put(LoginActivity.this, "account", String.valueOf(binding.etAccount.getText()));
                            PrefsUtils.put(LoginActivity.this, "password", String.valueOf(binding.etPsw.getText()));
                            //保存 sessionId
                            PrefsUtils.put(LoginActivity.this, "session_id", result.getResult().getSession_id());
                            // User and company blocks are optional in the reply. When one is
                            // missing, its preference keys are not overwritten, so earlier values
                            // remain.
                            if (result.getResult().getUser_info() != null) {
                                PrefsUtils.put(LoginActivity.this, "user_name", result.getResult().getUser_info().getName());
                                PrefsUtils.put(LoginActivity.this, "dept_name", result.getResult().getUser_info().getDept_name());
                            }
                            if (result.getResult().getCompany_info() != null) {
                                PrefsUtils.put(LoginActivity.this, "product", result.getResult().getCompany_info().getProduct());
                                PrefsUtils.put(LoginActivity.this, "service_tel", result.getResult().getCompany_info().getService_tel());
                            }
                            //发送登录数据
                            EventBus.getDefault().post(result.getResult());
                            LoginActivity.this.finish();
                        }
                    }
                });
    }

}
