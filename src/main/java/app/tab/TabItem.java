package app.tab;

import android.graphics.drawable.Drawable;

/**
 * One tab of the home screen's bottom bar: its name (also the tab's tag) and its icons when not
 * selected and when selected.
 */
public final class TabItem {
    public final String name;
    public final Drawable normalIcon;
    public final Drawable selectedIcon;

    public TabItem(String name, Drawable normalIcon, Drawable selectedIcon) {
        this.name = name;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
    }
}
