/*
 * Stores the month wheel's position and, when a selection listener is set, rebuilds the date
 * picker's result with the new month. In date modes 0 and 2 it rebuilds the day list for that
 * month and resets the day wheel to its first entry, so the day position never points past the end
 * of a shorter month.
 */
package picker;

import cn.addapp.pickers.widget.WheelView;
import java.util.Calendar;
import java.util.Locale;
import app.list.SafeListWrapper;
import app.profile.DatePickerHolder;
import app.time.TimeUtils;
import cn.addapp.pickers.listeners.OnItemSelectListener;

public final class MonthWheelListener implements OnItemSelectListener {
    public final CascadePicker editor;
    public final WheelView wheelView;

    @Override
    public void onItemSelected(int position, Object value) {
        String selectedMonth = (String) value;
        editor.monthIndex = position;

        CascadePicker.SelectionListener listener = editor.selectionListener;
        if (listener != null) {
            CallbackHolder callbackHolder = (CallbackHolder) listener;
            DatePickerHolder holder = (DatePickerHolder) callbackHolder.callback;
            holder.picker.setResult(holder.picker.getYear() + "-" + selectedMonth + "-" + holder.picker.getDay());
        }

        int type = editor.dateMode;
        // Any other date mode leaves the day wheel untouched.
        if (type == 0 || type == 2) {
            // the day list is rebuilt for the newly selected month
            this.editor.dayIndex = 0;
            int targetYear;
            if (type == 0) {
                // Mode 0 takes the year currently selected on the picker. Mode 2 uses the current
                // calendar year in the China locale, so February's length follows today's year.
                targetYear = TimeUtils.parseZeroPadded(this.editor.getYear());
            } else {
                targetYear = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
            }
            this.editor.updateDays(
                    targetYear,
                    TimeUtils.parseZeroPadded(selectedMonth));

            // A new adapter is needed so the wheel shows the list that updateDays just rebuilt;
            // setCurrentItem then selects position 0.
            this.wheelView.setAdapter(new SafeListWrapper<>(this.editor.days));
            this.wheelView.setCurrentItem(this.editor.dayIndex);
        }
    }

    public MonthWheelListener(CascadePicker editor, WheelView wheelView) {
        this.editor = editor;
        this.wheelView = wheelView;
    }
}
