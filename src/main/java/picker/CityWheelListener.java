/*
 * Records the chosen city's wheel position and name on the CascadePicker.
 */
package picker;

import cn.addapp.pickers.widget.WheelView;
import cn.addapp.pickers.listeners.OnItemSelectListener;

public final class CityWheelListener implements OnItemSelectListener {
    public final CascadePicker editor;

    @Override
    public void onItemSelected(int value1, Object value2) {
        String selectedCity = (String) value2;
        editor.cityIndex = value1;
        // The province position goes back to the first entry whenever a city is picked.
        editor.provinceIndex = 0;
        editor.cityName = selectedCity;
    }

    public CityWheelListener(CascadePicker editor, WheelView wheelView) {
        this.editor = editor;
    }
}
