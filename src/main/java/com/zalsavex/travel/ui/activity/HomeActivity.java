/*
 * Shows the home screen: a four-column product menu, an image banner, and the company name plus
 * two news entries taken from LoginData. The LoginData first arrives as the "login_data" extra
 * that start sets and initData reads. Later copies come through EventBus events on the main
 * thread, and both paths go through bindLoginData. A menu tap is checked with
 * SessionUtils.hasMenuPermission before it opens a screen. The news URLs are kept in the cbUrl and
 * noticeUrl text views, then joined with the session id and opened in HomeInfoWebActivity.
 * EventBus registration in initData is paired with unregistering in onDestroy.
 */
package com.zalsavex.travel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalsavex.travel.R;
import com.zalsavex.travel.common.MyActivity;
import com.zalsavex.travel.http.response.entity.LoginData;

import adapter.BannerAdapter;
import adapter.MenuAdapter;
import aop.RequireLogin;
import aop.SingleClick;
import app.ui.HomeBinding;
import model.MenuItem;
import titlebar.TitleBarHandler;
import util.ActivityStack;
import util.ExitUtils;
import util.SessionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends MyActivity<HomeBinding> {
    /**
     * Created in initMenu; bindLoginData dereferences it, so initMenu has to run before the first
     * bind.
     */
    private MenuAdapter menuAdapter;

    /**
     * Resets every bound view to its placeholder before reading data. A null argument, or an
     * object lacking company info or news, therefore leaves the logged-out text rather than the
     * previous login's values.
     */
    private void bindLoginData(LoginData data){
        binding.cbDesc.setText("暂无");
        binding.cbUrl.setText("");
        binding.noticeDesc.setText("暂无");
        binding.noticeUrl.setText("");
        binding.companyName.setText("用户未登录");
        if(data == null){
            return;
        }
        // Reached only for non-null data; it redraws the menu from the adapter's current list.
        menuAdapter.notifyDataSetChanged();
        if(data.getCompany_info() != null){
            binding.companyName.setText(data.getCompany_info().getCname());
        }
        if(data.getHome_user_news() != null){
            // Entries are matched by exact title and any other title is ignored. If two entries
            // share a title the later one wins: "我的差标" entries at index 0 and 2 leave index 2's
            // description and URL on screen.
            for(int i=0;i<data.getHome_user_news().size();i++){
                if("我的差标".equals(data.getHome_user_news().get(i).getTitle())){
                    binding.cbDesc.setText(data.getHome_user_news().get(i).getDes());
                    binding.cbUrl.setText(data.getHome_user_news().get(i).getUrl());
                }else if("系统公告".equals(data.getHome_user_news().get(i).getTitle())){
                    binding.noticeDesc.setText(data.getHome_user_news().get(i).getDes());
                    binding.noticeUrl.setText(data.getHome_user_news().get(i).getUrl());
                }
            }
        }
    }

    /**
     * Eight items in a four-column grid give two rows of four. The third constructor argument is
     * the id handed to SessionUtils.hasMenuPermission, and the approval and order entries share
     * the id "0".
     */
    private void initMenu(){
        List<MenuItem> menus = new ArrayList<>();
        menus.add(new MenuItem("机票", R.drawable.home_main_icon_plane,"1"));
        menus.add(new MenuItem("酒店", R.drawable.home_main_icon_holel,"2"));
        menus.add(new MenuItem("火车票", R.drawable.home_main_icon_train,"3"));
        menus.add(new MenuItem("出差申请", R.drawable.home_main_icon_apply,"4"));
        menus.add(new MenuItem("报销", R.drawable.home_main_icon_bx,"5"));
        menus.add(new MenuItem("审批", R.drawable.home_main_icon_sp,"0"));
        menus.add(new MenuItem("订单", R.drawable.home_main_icon_order,"0"));
        menus.add(new MenuItem("用车", R.drawable.home_main_icon_yc,"6"));
        menuAdapter = new MenuAdapter(menus);
        binding.menuRecycler.setAdapter(menuAdapter);
        binding.menuRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @RequireLogin
            @SingleClick
            @Override
            public void onItemClick(BaseQuickAdapter<?,?> adapter, View view, int position) {
                // menus is the same list given to the adapter, so position indexes the tapped item
                // directly; a false permission result stops here with a toast.
                if(!SessionUtils.hasMenuPermission(HomeActivity.this,menus.get(position).getMenuId())){
                    showToast("尚未开通该产品");
                    return;
                }
                // Dispatch is on the label text, so a label renamed in initMenu needs its case
                // renamed too; a label with no case opens nothing.
                switch (menus.get(position).getMenu()){
                    case "机票":
                        openActivity(PlaneActivity.class);
                        break;
                    case "酒店":
                        openActivity(HotelActivity.class);
                        break;
                    case "火车票":
                        openActivity(TrainActivity.class);
                        break;
                    case "用车":
                        openActivity(CarActivity.class);
                        break;
                    case "出差申请":
                        openActivity(BusinessApplyActivity.class);
                        break;
                    case "报销":
                        openActivity(ExpenseActivity.class);
                        break;
                    case "订单":
                        openActivity(OrderActivity.class);
                        break;
                    case "审批":
                        openActivity(ApprovalActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * LoginData is stored as a Serializable extra, matching the getSerializableExtra cast in
     * initData.
     */
    public static void start(Context context, LoginData data) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("login_data", data);
        context.startActivity(intent);
    }

    @Override
    protected HomeBinding createBinding() {
        return HomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Null when the activity is started without the extra; bindLoginData then shows the
        // logged-out placeholders.
        LoginData loginData = (LoginData) getIntent().getSerializableExtra("login_data");
        initMenu();
        bindLoginData(loginData);
        // Registered after the first bind, so later LoginData posts, such as the empty one
        // HomeInfoWebActivity sends when the session is cleared, overwrite the bound views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initWidgets() {
        // iv_message is registered here but has no branch in onClick's switch.
        setClickListeners(R.id.iv_head,R.id.iv_kefu,R.id.iv_message,R.id.tv_cb,R.id.tv_notice);
        List<Integer> resIds = new ArrayList<>();
        // Three copies of the same drawable fill the banner pages.
        resIds.add(R.drawable.no_order);
        resIds.add(R.drawable.no_order);
        resIds.add(R.drawable.no_order);
        binding.banner.addBannerLifecycleObserver(this);
        binding.banner.setBannerGalleryEffect(20, 15);
        binding.banner.setAdapter(new BannerAdapter(resIds));
    }

    @Override
    public void onBackPressed() {
        // When ExitUtils confirms, the task goes to the background first and every activity in
        // ActivityStack is finished 300 ms later; otherwise only the exit hint toast appears.
        if (ExitUtils.isBackConfirmed()) {
            // 回到桌面
            moveTaskToBack(false);
            postDelayed(HomeActivity::exitApp, 300);
        } else {
            showToastRes(R.string.home_exit_hint);
        }
    }

    private static void exitApp() {
        ActivityStack.getInstance().finishAll();
    }

    @RequireLogin
    @SingleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_head:
                openActivity(PersonalInfoActivity.class);
                break;
            case R.id.iv_kefu:
                openActivity(ServiceHotlineActivity.class);
                break;
            case R.id.tv_cb:
                // The session id is appended as-is with no separator. While cbUrl still holds its
                // empty placeholder, the web page receives only the session id.
                HomeInfoWebActivity.start(this,binding.cbUrl.getText()+ SessionUtils.getSessionId(this));
                break;
            case R.id.tv_notice:
                HomeInfoWebActivity.start(this,binding.noticeUrl.getText()+SessionUtils.getSessionId(this));
                break;
        }
    }

    /**
     * Delivered on the main thread, so bindLoginData can update the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LoginData data){
        bindLoginData(data);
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
    protected boolean isStatusBarDark() {
        return false;
    }
}
