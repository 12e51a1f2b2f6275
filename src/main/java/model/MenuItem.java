/*
 * An immutable home menu entry holding its label, an int icon and a menu id string, all fixed at
 * construction.
 */
package model;

/**
 *    desc   : 首页菜单：名称、图标、产品编号
 */
public class MenuItem {

    private final String menu;
    private final int icon;
    private final String menuId;

    public MenuItem(String menu, int icon, String menuId) {
        this.menu = menu;
        this.icon = icon;
        this.menuId = menuId;
    }

    public String getMenu() {
        return menu;
    }

    public int getIcon() {
        return icon;
    }

    public String getMenuId() {
        return menuId;
    }
}
