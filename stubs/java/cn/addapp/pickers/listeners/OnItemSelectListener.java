/*
 * Stands in for AndroidPicker's item listener (cn.addapp.pickers.listeners; the library is not served by
 * any registry here): told the index and item that a wheel or picker has settled on.
 */
package cn.addapp.pickers.listeners;

public interface OnItemSelectListener {
    void onItemSelected(int index, Object item);
}
