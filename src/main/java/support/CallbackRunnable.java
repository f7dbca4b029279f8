package support;

import app.chat.evaluation.EvaluationLoadCallback;
import app.ui.LoadingDialog;

/**
 * Kind 1: the evaluation was submitted; the loading dialog is dismissed, the page is marked
 * submitted and closed.
 */
public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        EvaluationLoadCallback callback = (EvaluationLoadCallback) target;
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        callback.page.submitted = true;
        callback.page.activity.finish();
    }
}
