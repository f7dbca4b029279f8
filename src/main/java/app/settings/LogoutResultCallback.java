/*
 * Finishes the presenter's activity when the received value is true and leaves it open when false;
 * the value must be a non-null Boolean or unboxing throws.
 */
package app.settings;

import android.webkit.ValueCallback;


/**
 * 结果为 true 时关闭页面
 */
public final class LogoutResultCallback implements ValueCallback {
    public final SettingsPresenter presenter;

    public LogoutResultCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceiveValue(Object value) {
        if((Boolean) value) {
            this.presenter.getActivity().finish();
        }
    }
}
