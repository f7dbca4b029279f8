/*
 * Adapts a ConfirmDialog's buttons to a ValueCallback, delivering TRUE on confirm and FALSE on
 * cancel; view creation and dismissal report nothing, so a dismissal without either button sends
 * no value.
 */
package app.ui.report;

import android.view.View;
import android.webkit.ValueCallback;

public final class ConfirmDialogListener implements ConfirmDialog.DialogListener<Void> {

    public final ValueCallback<? super Boolean> callback;

    @Override
    public final void onViewCreated(View view) {
    }

    @Override
    public final void onCancel() {
        callback.onReceiveValue(Boolean.FALSE);
    }

    @Override
    public final void onConfirm() {
        callback.onReceiveValue(Boolean.TRUE);
    }

    @Override
    public final void onDismiss() {
    }

    public ConfirmDialogListener(ValueCallback<? super Boolean> valueCallback) {
        this.callback = valueCallback;
    }
}
