/*
 * Routes each value an RxJava stream delivers to one target, chosen by the kind fixed at
 * construction. Kinds 0 and 1 pass a Throwable to the target's onError, and kinds 2 and 3 pass a
 * RespBody to handleResponse with true. Any other kind ignores the value and treats the target as
 * an IyhHomeAty. It then passes a recharge order status string to BlockedUsers.events and, one
 * second later on the main thread, runs a PromotionTask for that activity.
 */
package api;

import com.miritix.biz.business.home.IyhHomeAty;
import com.ov.network.biz.entity.RespBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import app.common.ResponseHandler;
import app.events.PromotionTask;
import app.event.BlockedUsers;

import java.util.concurrent.TimeUnit;

public final class HomeRechargeConsumer implements Consumer {
    public final int kind;
    /**
     * Must be a ResponseHandler for kinds 0 to 3 and an IyhHomeAty otherwise.
     */
    public final Object target;

    public HomeRechargeConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    Throwable th = (Throwable) o;
                    if (responseHandler != null) {
                        responseHandler.onError(th);
                    }
                    return;
                }
            case 1:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    Throwable th = (Throwable) o;
                    if (responseHandler != null) {
                        responseHandler.onError(th);
                    }
                    return;
                }
            case 2:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    RespBody respBody = (RespBody) o;
                    if (responseHandler != null) {
                        responseHandler.handleResponse(respBody, true);
                    }
                    return;
                }
            case 3:
                {
                    ResponseHandler responseHandler = (ResponseHandler) this.target;
                    RespBody respBody = (RespBody) o;
                    if (responseHandler != null) {
                        responseHandler.handleResponse(respBody, true);
                    }
                    return;
                }
            default:
                {
                    IyhHomeAty iyhHomeAty = (IyhHomeAty) this.target;
                    // Throws NullPointerException for a null activity, before the event is passed
                    // on or anything is scheduled.
                    iyhHomeAty.getClass();
                    BlockedUsers.events.accept("rechargeOrderStatus");
                    // The task keeps a reference to the activity until it runs 1000 ms later,
                    // whether or not the activity is still showing.
                    AndroidSchedulers.mainThread().scheduleDirect(new PromotionTask(iyhHomeAty), 1000L, TimeUnit.MILLISECONDS);
                    return;
                }
        }
    }

}
