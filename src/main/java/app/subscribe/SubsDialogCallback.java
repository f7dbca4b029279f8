/*
 * Shows the subscription dialog after a request. On a non-null response it hands the activity, the
 * subscription list and the callback to SubsDataHelper.showSubsDialog. On an error or a null
 * response it runs the callback directly instead, so the callback is either run here or passed to
 * the helper, never both.
 */
package app.subscribe;

import android.app.Activity;

import com.ov.network.biz.entity.NewSubsDialogInfoBean;
import com.ov.network.biz.entity.RespBody;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.common.ResponseHandler;

public final class SubsDialogCallback extends ResponseHandler {
    public final Activity activity;
    public final Function0<Unit> callback;
    public final List<NewSubsDialogInfoBean> subscriptions;

    public SubsDialogCallback(Activity activity, List list, Function0 function0) {
        this.callback = function0;
        this.activity = activity;
        this.subscriptions = list;
    }

    @Override // app.common.ResponseHandler
    public final void onError(Throwable th) {
        this.callback.invoke();
    }

    @Override // app.common.ResponseHandler
    public final void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
        if (respBody == null) {
            // Returning here keeps the dialog from showing when there is no body.
            this.callback.invoke();
            return;
        }
        SubsDataHelper subsDataHelper = SubsDataHelper.INSTANCE;
        Activity activity = this.activity;
        List list = this.subscriptions;
        Function0 function0 = this.callback;
        // The callback is not invoked here; whether it runs is left to showSubsDialog.
        SubsDataHelper.showSubsDialog(subsDataHelper, activity, list, function0);
    }
}
