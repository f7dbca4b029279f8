/*
 * Stores the year wheel's position. If a selection listener is set, it also rebuilds the date
 * picker's result from the new year and the holder's current month and day.
 */
package picker;

import cn.addapp.pickers.widget.WheelView;
import app.profile.DatePickerHolder;
import cn.addapp.pickers.listeners.OnItemSelectListener;

public final class YearWheelListener implements OnItemSelectListener {

    public final CascadePicker editor;

    @Override
    public void onItemSelected(int position, Object value) {
        String selectedYear = (String) value;
        editor.yearIndex = position;

        CascadePicker.SelectionListener listener = editor.selectionListener;
        // Unlike the month wheel, this listener never rebuilds the day list, so a day count
        // computed for the earlier year stays in place.
        if (listener != null) {
            CallbackHolder callbackHolder = (CallbackHolder) listener;
            DatePickerHolder holder = (DatePickerHolder) callbackHolder.callback;
            holder.picker.setResult(selectedYear + "-" + holder.picker.getMonth() + "-" + holder.picker.getDay());
        }
    }

    public YearWheelListener(CascadePicker editor, WheelView wheelView, WheelView wheelView2) {
        this.editor = editor;
    }
}
