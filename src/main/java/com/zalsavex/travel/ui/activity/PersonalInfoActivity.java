/*
 * Personal-centre menu that shows the stored user and department names and routes each row tap.
 * Most rows build a mobile-site address with the current session id as the last query parameter
 * and open it in PersonaInfoWebActivity. The record-filing row opens a fixed public page with no
 * session id. The remaining rows open the phone dialog or the about screen, or log out. The names
 * come from preferences written by the silent login in SplashActivity, so they stay blank until a
 * login has succeeded.
 */
package com.zalsavex.travel.ui.activity;

import android.view.View;

import com.zalsavex.travel.R;
import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.http.response.entity.LoginData;

import app.dialog.PhoneDialog;

import app.ui.PersonalInfoBinding;

import util.ActivityStack;
import util.PrefsUtils;
import util.SessionUtils;

import org.greenrobot.eventbus.EventBus;

import titlebar.TitleBarHandler;

import aop.SingleClick;

public class PersonalInfoActivity extends MyActivity<PersonalInfoBinding> {

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected PersonalInfoBinding createBinding() {
        return PersonalInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initWidgets() {
        // Only the ids listed here reach onClick, so a new row in the layout must also be added
        // here.
        setClickListeners(R.id.sb_my_trip, R.id.sb_my_info, R.id.sb_cy_member
                , R.id.sb_cy_member_ys, R.id.sb_delivery, R.id.sb_invoice, R.id.sb_update_psw, R.id.tv_exit
                , R.id.sb_link, R.id.sb_about_deo, R.id.sb_beian);
    }

    @Override
    protected void initData() {
        // Both values default to "" before the cast to String, so a missing preference shows a
        // blank field instead of failing.
        String userName = (String) PrefsUtils.get(this, "user_name", "");
        String dept = (String) PrefsUtils.get(this, "dept_name", "");
        binding.tvName.setText(userName);
        binding.tvDept.setText(dept);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        String url = "";
        switch (v.getId()) {
            case R.id.sb_my_trip:
                // The session id is read at tap time, so a page opened after a fresh login carries
                // the new id.
                url = "https://m.tripco.example/h5-phone/#/personal/myTrips?session_id=" +  SessionUtils.getSessionId(this);
                PersonaInfoWebActivity.start(this, url);
                break;
            case R.id.sb_my_info:
                url = "https://m.tripco.example/h5-phone/#/personal/personaldata?session_id=" +  SessionUtils.getSessionId(this);
                PersonaInfoWebActivity.start(this, url);
                break;
            case R.id.sb_cy_member:
                url = "https://m.tripco.example/h5-phone/#/personal/oftenpassenger?type=1&session_id=" +  SessionUtils.getSessionId(this);
                PersonaInfoWebActivity.start(this, url);
                break;
            case R.id.sb_cy_member_ys:
                // The two passenger rows differ only in the type query value: 1 for the row above
                // and 0 here.
                url = "https://m.tripco.example/h5-phone/#/personal/oftenpassenger?type=0&session_id=" +  SessionUtils.getSessionId(this);
                PersonaInfoWebActivity.start(this, url);
                break;
            case R.id.sb_delivery:
                url = "https://m.tripco.example/h5-phone/#/personal/address?product=all&fromPath=personal&session_id=" +  SessionUtils.getSessionId(this);
                PersonaInfoWebActivity.start(this, url);
                break;
            case R.id.sb_invoice:
                url = "https://m.tripco.example/h5-phone/#/personal/invoice?fromPath=personal&personalInvoice=false&session_id=" +  SessionUtils.getSessionId(this);
                PersonaInfoWebActivity.start(this, url);
                break;
            case R.id.sb_update_psw:
                // PersonaInfoWebActivity sees "resetpassword" in this address and shows its
                // success toast when the page later lands on the root or login page.
                url = "https://m.tripco.example/h5-phone/#/personal/resetpassword?session_id=" +  SessionUtils.getSessionId(this);
                PersonaInfoWebActivity.start(this, url);
                break;
            case R.id.sb_link:
                // The dialog is anchored to the exit button through show(binding.tvExit).
                new PhoneDialog(PersonalInfoActivity.this)
                        .setMargin(80)
                        .setScale(0.6f)
                        .show(binding.tvExit);
                break;
            case R.id.sb_about_deo:
                openActivity(AboutActivity.class);
                break;
            case R.id.tv_exit:
                logout();
                break;
            case R.id.sb_beian:
                PersonaInfoWebActivity.start(this,"https://beian.miit.gov.cn");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightClick(View v) {
        TitleBarHandler.handleRightClick(this, v);
    }

    @Override
    public void onTitleClick(View v) {
        TitleBarHandler.handleTitleClick(this, v);
    }

    /**
     * Same sequence as the web activity's logout: clear the session, post a LoginData on the
     * default EventBus, and call ActivityStack.backTo with HomeActivity.
     */
    private void logout() {
        SessionUtils.clearSession(this);
        EventBus.getDefault().post(new LoginData());
        ActivityStack.getInstance().backTo(HomeActivity.class);
    }
}
