/*
 * Routes each value an RxJava stream delivers to one target, chosen by the kind fixed at
 * construction. Kinds 0 and 1 pass a RespBody to the target's handleResponse with true, and kinds
 * 2 and 3 pass a Throwable to onError. Any other kind treats the target as a MatchFragment and the
 * value as a String. It hands both, with 0 as the first argument, to a DispatchRunnable that runs
 * later on the main thread.
 */
package api;

import com.miritix.biz.business.home.match.MatchFragment;
import com.ov.network.biz.entity.RespBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import app.common.ResponseHandler;
import app.beltanix.DispatchRunnable;

import java.util.concurrent.TimeUnit;

public final class MatchSearchConsumer implements Consumer {
    public final int kind;
    /**
     * Must be a ResponseHandler for kinds 0 to 3 and a MatchFragment otherwise; the cast happens
     * per call.
     */
    public final Object target;

    public MatchSearchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    RespBody respBody = (RespBody) o;
                    if (responseHandler != null) {
                        responseHandler.handleResponse(respBody, true);
                    }
                    return;
                }
            case 1:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    RespBody respBody = (RespBody) o;
                    if (responseHandler != null) {
                        responseHandler.handleResponse(respBody, true);
                    }
                    return;
                }
            case 2:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    Throwable th = (Throwable) o;
                    if (responseHandler != null) {
                        responseHandler.onError(th);
                    }
                    return;
                }
            case 3:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    Throwable th = (Throwable) o;
                    if (responseHandler != null) {
                        responseHandler.onError(th);
                    }
                    return;
                }
            default:
                {
                    MatchFragment matchFragment = (MatchFragment) this.target;
                    // The string is captured now, so the runnable delivers the value as it was
                    // when accept ran.
                    String p0 = (String) o;
                    // Throws for a null fragment here, at accept time, rather than later inside
                    // the runnable.
                    matchFragment.getClass();
                    // Dispatches the value to the fragment after one second.
                    AndroidSchedulers.mainThread().scheduleDirect(new DispatchRunnable(0, matchFragment, p0), 1000L, TimeUnit.MILLISECONDS);
                    return;
                }
        }
    }

}
