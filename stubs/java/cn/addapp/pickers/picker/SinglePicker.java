/*
 * Stands in for AndroidPicker's cn.addapp.pickers.picker.SinglePicker (not served by any registry here):
 * a bottom dialog with a cancel / submit bar over one WheelView of the given items. Submit tells the
 * listener the selected index and item.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.adapter.WheelAdapter;
import cn.addapp.pickers.listeners.OnItemSelectListener;
import cn.addapp.pickers.widget.WheelView;

public class SinglePicker<T> {
    private final Activity activity;
    private final List<T> items = new ArrayList<>();
    private final List<String> itemTexts = new ArrayList<>();
    private Dialog dialog;
    private OnItemSelectListener listener;
    private int selectedIndex;
    private int submitTextColor = Color.BLACK;
    private int cancelTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int submitTextSize = 16;
    private int cancelTextSize = 16;
    private int titleTextSize = 16;
    private int textSize = 15;
    private int selectedTextSize = 18;
    private int topHeight = 50;
    private boolean cycle = true;
    private boolean canceledOnTouchOutside;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        if (items != null) {
            for (T item : items) {
                this.items.add(item);
                this.itemTexts.add(String.valueOf(item));
            }
        }
    }

    public List<T> getItems() {
        return items;
    }

    /** The items as the wheel shows them. */
    public List<String> getItemTexts() {
        return itemTexts;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public void setSubmitTextSize(int sp) {
        submitTextSize = sp;
    }

    public void setCancelTextSize(int sp) {
        cancelTextSize = sp;
    }

    public void setTitleTextSize(int sp) {
        titleTextSize = sp;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setSelectedTextSize(int sp) {
        selectedTextSize = sp;
    }

    /** Height of the cancel / submit bar in dp. */
    public void setTopHeight(int dp) {
        topHeight = dp;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    private TextView button(String text, int color, int sp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    /** Builds the dialog on the first call and shows it. */
    public void show() {
        if (dialog == null) {
            dialog = build();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Dialog build() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(activity.getString(android.R.string.cancel), cancelTextColor, cancelTextSize);
        // In this stub the title stays empty because there is no setter for it, whereas the
        // library's picker lets the caller set a title text.
        TextView title = button("", Color.BLACK, titleTextSize);
        TextView submit = button(activity.getString(android.R.string.ok), submitTextColor, submitTextSize);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (topHeight * density)));

        WheelView wheel = new WheelView(activity);
        wheel.setTextSize(textSize);
        wheel.setSelectedTextSize(selectedTextSize);
        wheel.setSelectedTextColor(selectedTextColor);
        wheel.setCycle(cycle);
        wheel.setAdapter(new WheelAdapter() {
            @Override
            public Object getItem(int index) {
                return itemTexts.get(index);
            }

            @Override
            public int size() {
                return itemTexts.size();
            }
        });
        wheel.setCurrentItem(selectedIndex);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            d.dismiss();
            int index = wheel.getCurrentItem();
            selectedIndex = index;
            if (listener != null && index < items.size()) {
                listener.onItemSelected(index, items.get(index));
            }
        });
        return d;
    }
}
