/*
 * Builds the bottom bar in code from a list of TabItems and redraws it whenever the selection
 * changes. setBottomTabData rebuilds every tab view and keeps tabViews and tabItems in step. It
 * then calls updateTabs, which gives each tab its selected or normal icon and text colour based on
 * currentTab. setCurrentTab changes the selection for an index inside the tabs and redraws through
 * the same updateTabs.
 */
package com.miritix.biz.widget.packa;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrorex.chat.R;

import java.util.ArrayList;
import java.util.List;

import app.tab.TabItem;

/**
 * The home screen's bottom bar: one view per TabItem, each with its icon, its name and an unread
 * badge (tab_item_num, hidden until a count is set). A tab view carries its index under
 * bottom_tab_index and its name under bottom_tab_name; a click goes to TabClickListener.
 */
public class IyhBottomTabLayout extends LinearLayout {
    /**
     * Receives tab changes; TabClickListener hands them to the home activity.
     */
    public interface OnTabSelectListener {
    }

    /**
     * tabViews and tabItems are parallel: entry i of one belongs to entry i of the other, and
     * updateTabs depends on that.
     */
    public final List<View> tabViews = new ArrayList<>();
    public final List<TabItem> tabItems = new ArrayList<>();
    /**
     * Index into both lists; it is reset to 0 on each rebuild, even when no tabs are built.
     */
    public int currentTab = 0;
    public OnTabSelectListener listener;

    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");
    private static final int NORMAL_COLOR = Color.parseColor("#757575");

    public IyhBottomTabLayout(Context context) {
        this(context, null);
    }

    public IyhBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Builds one tab view per entry; entries that are not TabItems are skipped. The first tab
     * starts selected.
     */
    public void setBottomTabData(List<?> tabs) {
        // All three are cleared together, so views or items from an earlier list never mix with
        // the new ones.
        removeAllViews();
        tabViews.clear();
        tabItems.clear();
        for (Object tab : tabs) {
            if (!(tab instanceof TabItem)) {
                continue;
            }
            TabItem item = (TabItem) tab;
            // The index is taken before the add, so skipped entries leave no gaps; for example,
            // [A, "x", B] gives B index 1.
            View tabView = createTabView(item, tabItems.size());
            tabItems.add(item);
            tabViews.add(tabView);
            // A width of 0 with weight 1 shares the bar's width equally among the tabs.
            addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        currentTab = 0;
        // With no tabs, the loop in updateTabs runs zero times.
        updateTabs();
    }

    public void setOnTabChangeListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab at index; an index outside the tabs is ignored.
     */
    public void setCurrentTab(int index) {
        // An out-of-range index leaves both the selection and the drawing unchanged.
        if (index < 0 || index >= tabViews.size()) {
            return;
        }
        currentTab = index;
        updateTabs();
    }

    private View createTabView(TabItem item, int index) {
        Context context = getContext();
        LinearLayout tabView = new LinearLayout(context);
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        int padding = dp(6);
        tabView.setPadding(0, padding, 0, padding);

        FrameLayout iconBox = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.item_iv_icon);
        // The 28dp icon is centred in the 44x32dp box, which leaves room for the badge.
        iconBox.addView(icon, new FrameLayout.LayoutParams(dp(28), dp(28), Gravity.CENTER));
        TextView badge = new TextView(context);
        badge.setId(R.id.tab_item_num);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(Color.parseColor("#E53935"));
        // A radius of 8dp on a 16dp-high badge rounds its ends fully.
        badgeBg.setCornerRadius(dp(8));
        badge.setBackground(badgeBg);
        badge.setVisibility(GONE);
        // Placed at the box's top end, the badge overlaps the icon's corner.
        iconBox.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        tabView.addView(iconBox, new LayoutParams(dp(44), dp(32)));

        TextView name = new TextView(context);
        name.setId(R.id.bottom_tab_name);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Underscores show as spaces, for example "my_tab" becomes "my tab"; a null name shows as
        // empty text.
        name.setText(item.name == null ? "" : item.name.replace('_', ' '));
        tabView.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tabView.setTag(R.id.bottom_tab_index, index);
        // The tag keeps the raw name, without the underscores replaced.
        tabView.setTag(R.id.bottom_tab_name, item.name);
        tabView.setOnClickListener(new TabClickListener(this));
        return tabView;
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);
            TabItem item = tabItems.get(i);
            boolean selected = i == currentTab;
            tabView.setSelected(selected);
            ((ImageView) tabView.findViewById(R.id.item_iv_icon)).setImageDrawable(selected ? item.selectedIcon : item.normalIcon);
            ((TextView) tabView.findViewById(R.id.bottom_tab_name)).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private int dp(float value) {
        // The cast truncates the pixel value toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
