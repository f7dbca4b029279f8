package app.subs;

import android.content.Context;

import com.ov.network.biz.entity.NewSubsInfoBean;
import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;
import kotlin.jvm.functions.Function0;

/**
 * Keeps the loaded subscription products and then shows the subscription dialog; a failed load is
 * retried up to three times. The given block runs before the dialog, or when no dialog comes.
 */
public final class SubscriptionCallback extends ResponseHandler<Object> {
    public final Context context;
    public final Function0<?> block;

    public SubscriptionCallback(Context context, Function0<?> block) {
        this.context = context;
        this.block = block;
    }

    @Override
    public void onSuccess(Object response) {
        RespBody<?> body = (RespBody<?>) response;
        if (body == null || body.getCode() != 0 || body.getData() == null) {
            block.invoke();
            return;
        }
        SubscriptionManager.products = (NewSubsInfoBean) body.getData();
        block.invoke();
        SubscriptionManager.showDialog(context);
    }

    @Override
    public void onError(Throwable e) {
        if (SubscriptionManager.retryCount < 3) {
            SubscriptionManager.retryCount++;
            SubscriptionManager.instance.loadProducts(this);
        } else {
            block.invoke();
        }
    }
}
