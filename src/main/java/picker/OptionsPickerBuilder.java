/*
 * Shows options on one wheel in the picker dialog and reports the chosen one on submit. Labels are
 * made once in the constructor. createContent builds a fresh wheel from them at selectedIndex, and
 * onSubmit reads that wheel back, so createContent must run first.
 */
package picker;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.list.SafeListWrapper;
import cn.addapp.pickers.listeners.OnItemSelectListener;
import cn.addapp.pickers.widget.WheelView;

/** Picks one of a list of options on a wheel; submit tells the listener the index and option. */
public final class OptionsPickerBuilder<T> extends PickerConfig {
    public final List<T> options;
    /** The options as the wheel shows them. */
    public final List<String> labels = new ArrayList<>();
    public int selectedIndex;
    public boolean loopEnabled = true;
    public int titleSize = 16;
    public int contentSize = 15;
    public int cancelSize = 16;
    public int submitSize = 16;
    /** Height of the cancel / submit bar, in dp. */
    public int itemHeight = 50;
    public OnItemSelectListener onSelectListener;
    private WheelView wheel;

    public OptionsPickerBuilder(Activity activity, List<T> options) {
        super(activity);
        // A null list becomes empty, and String.valueOf turns a null option into the label "null".
        this.options = options == null ? new ArrayList<>() : options;
        for (T option : this.options) {
            labels.add(String.valueOf(option));
        }
    }

    @Override
    public void buildContent() {
        barHeight = itemHeight;
        // The bar text takes the larger button size: cancel 16 and submit 18 give 18.
        barTextSize = Math.max(cancelSize, submitSize);
        super.buildContent();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }

    @Override
    protected View createContent() {
        wheel = new WheelView(activity);
        // Unselected items use contentSize; the selected one uses textSize and textColor from
        // PickerConfig.
        wheel.setTextSize(contentSize);
        wheel.setSelectedTextSize(textSize);
        wheel.setSelectedTextColor(textColor);
        wheel.setDividerColor(dividerColor());
        wheel.setCycle(loopEnabled);
        wheel.setAdapter(new SafeListWrapper<>(labels));
        wheel.setCurrentItem(selectedIndex);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        int index = wheel.getCurrentItem();
        // Kept so that a wheel rebuilt later opens on this pick.
        selectedIndex = index;
        // The listener is called only for an index inside options.
        if (onSelectListener != null && index >= 0 && index < options.size()) {
            onSelectListener.onItemSelected(index, options.get(index));
        }
    }
}
