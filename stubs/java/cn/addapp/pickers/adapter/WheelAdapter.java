/*
 * Stands in for AndroidPicker's wheel adapter (cn.addapp.pickers.adapter; the library is not served by any
 * registry here): the items a WheelView shows.
 */
package cn.addapp.pickers.adapter;

public interface WheelAdapter {
    Object getItem(int index);

    int size();
}
