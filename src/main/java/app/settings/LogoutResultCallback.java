package app.settings;

import android.webkit.ValueCallback;

import lombok.RequiredArgsConstructor;

/**
 * 结果为 true 时关闭页面
 */
@RequiredArgsConstructor
public final class LogoutResultCallback implements ValueCallback {
    public final SettingsPresenter presenter;
    @Override
    public void onReceiveValue(Object value) {
        // The value is unboxed as Boolean, so a null or non-Boolean value throws.
        if((Boolean) value) {
            this.presenter.activity.finish();
        }
    }
}
