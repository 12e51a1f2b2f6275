/*
 * Shows the app's about screen with a version label, a logo with rounded corners, and three rows
 * that open the contact entry, the user agreement or the privacy policy. initWidgets does all the
 * setup and registers the three row ids, so onClick receives their taps and sends each id to its
 * destination. The agreement and privacy rows both reuse ServiceActivity, each with a fixed
 * address and a page title.
 */
package com.zalsavex.travel.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalsavex.travel.R;
import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.other.AppInfo;

import aop.SingleClick;
import app.ui.AboutBinding;
import titlebar.TitleBarHandler;
import util.ActivityLauncher;

/**
 *    desc   : 关于界面
 */
public class AboutActivity extends MyActivity<AboutBinding>{



    @Override
    protected void initData() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initWidgets() {
        // Prefixes a literal "v" to the version name, so a version name of 1.2.0 is displayed as
        // v1.2.0.
        binding.version.setText("v"+ AppInfo.getVersionName());

        // onClick only handles ids registered here; a row missing from this list would never reach
        // it.
        setClickListeners(R.id.sb_pf,R.id.sb_service,R.id.sb_protect);

        // Glide loads the logo resource into the same view it is bound to and applies a 90-pixel
        // corner radius transform.
        Glide.with(binding.logo).load(R.mipmap.icon_logo)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(90)))
                .into(binding.logo);

    }

    @Override
    protected boolean isStatusBarDark() {
        return false;
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sb_pf) {
            ActivityLauncher.launch(this, AppInfo.getContact());
        } else if (view.getId() == R.id.sb_service) {
            ServiceActivity.start(this,"https://www.trip-portal.example/agreement.html","用户协议");
        } else if (view.getId() == R.id.sb_protect) {
            ServiceActivity.start(this,"https://www.trip-portal.example/privacy.html","隐私政策");

        }
    }

    @Override
    protected AboutBinding createBinding() {
        return AboutBinding.inflate(getLayoutInflater());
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
