package app.menu;

/** A row of the user center's menu: its title, its icon, and a tag that marks special rows. */
public final class MenuItem {
    public String title;
    public int icon;
    public String tag;

    public MenuItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
