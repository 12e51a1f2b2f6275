/*
 * Shows each menu item as a row from item_menu, with its icon resource and its name.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalsavex.travel.R;

import java.util.List;

import model.MenuItem;

/**
 *    desc   : 首页菜单适配器
 */
public final class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public MenuAdapter(List<MenuItem> menus) {
        super(R.layout.item_menu, menus);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuItem item) {
        // getIcon must be a drawable resource id, since it is set as an image resource.
        holder.setImageResource(R.id.iv_menu_icon, item.getIcon());
        holder.setText(R.id.tv_menu_name, item.getMenu());
    }
}
