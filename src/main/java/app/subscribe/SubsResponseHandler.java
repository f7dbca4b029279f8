package app.subscribe;

import android.app.Activity;

import com.ov.network.biz.entity.NewSubsDialogInfoBean;
import com.ov.network.biz.entity.RespBody;

import java.util.List;

import app.common.ResponseHandler;
import kotlin.Unit;

/**
 * Shows the subscription notices (renewed, expired) that the server has for the user, one after
 * another, over the given activity; afterwards the start-up subscription dialogs count as handled.
 */
public final class SubsResponseHandler extends ResponseHandler<Object> {
    public final Activity activity;

    public SubsResponseHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object response) {
        RespBody<?> body = (RespBody<?>) response;
        if (body == null || body.getCode() != 0 || body.getData() == null) {
            return;
        }
        SubsDataHelper.showSubsDialog(SubsDataHelper.INSTANCE, activity, (List<NewSubsDialogInfoBean>) body.getData(), () -> {
            SubsDataHelper.markSubsShown(activity);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onError(Throwable e) {
    }
}
