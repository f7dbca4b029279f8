/*
 * Tints a menu item's icon by passing a ColorStateList to MenuItem.setIconTintList.
 */
package app.menu;

import android.content.res.ColorStateList;
import android.view.MenuItem;

/**
 * 直接使用setIconTintList，相当于给菜单图标着色
 */

public final class MenuIconTint {
    public static void setIconTint(MenuItem menuitem, ColorStateList color) {
        menuitem.setIconTintList(color);
    }
}
