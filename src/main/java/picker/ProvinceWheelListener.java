/*
 * Stores the chosen province's wheel position and name on the CascadePicker each time the province
 * wheel selection changes.
 */
package picker;

import cn.addapp.pickers.listeners.OnItemSelectListener;

public final class ProvinceWheelListener implements OnItemSelectListener {
    public final CascadePicker editor;

    @Override
    public void onItemSelected(int position, Object value) {
        String selectedProvince = (String) value;
        editor.provinceIndex = position;
        editor.provinceName = selectedProvince;
    }

    public ProvinceWheelListener(CascadePicker editor) {
        this.editor = editor;
    }
}
