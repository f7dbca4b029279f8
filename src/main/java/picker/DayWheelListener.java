/*
 * Stores the day wheel's position on the CascadePicker. If a selection listener is set, it also
 * rebuilds the date picker's result from the holder's year and month and the newly selected day.
 */
package picker;

import app.profile.DatePickerHolder;
import cn.addapp.pickers.listeners.OnItemSelectListener;

public final class DayWheelListener implements OnItemSelectListener {

    public final CascadePicker editor;

    @Override
    public void onItemSelected(int position, Object value) {
        String selectedDay = (String) value;
        editor.dayIndex = position;

        CascadePicker.SelectionListener listener = editor.selectionListener;
        if (listener != null) {
            // Assumes the listener is a CallbackHolder wrapping a DatePickerHolder; any other
            // listener fails the cast.
            CallbackHolder callbackHolder = (CallbackHolder) listener;
            DatePickerHolder holder = (DatePickerHolder) callbackHolder.callback;
            // With year 1990 and month 05, picking 12 gives the result 1990-05-12.
            holder.picker.setResult(holder.picker.getYear() + "-" + holder.picker.getMonth() + "-" + selectedDay);
        }
    }

    public DayWheelListener(CascadePicker editor) {
        this.editor = editor;
    }
}
