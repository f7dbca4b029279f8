/*
 * Finishes a subscription check. Whether the request fails or succeeds, it first invokes the
 * stored callback; on a non-null response it then records through SubsDataHelper that the
 * subscription was shown for this activity.
 */
package app.subscribe;

import android.app.Activity;

import com.ov.network.biz.entity.RespBody;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.common.ResponseHandler;
import app.startup.NetworkInitTask;

public final class SubsCheckCallback extends ResponseHandler {
    public final Activity activity;
    public final Function0<?> callback;

    /**
     * The NetworkInitTask is stored as the Function0 to run when the request completes.
     */
    public SubsCheckCallback(Activity activity, NetworkInitTask networkInitTask) {
        this.callback = networkInitTask;
        this.activity = activity;
    }

    @Override // app.common.ResponseHandler
    public final void onError(Throwable th) {
        this.callback.invoke();
    }

    @Override // app.common.ResponseHandler
    public final void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
        // The callback runs before the null check, so it fires even when the body is null.
        this.callback.invoke();
        if (respBody == null) {
            return;
        }
        SubsDataHelper.markSubsShown(this.activity);
    }
}
