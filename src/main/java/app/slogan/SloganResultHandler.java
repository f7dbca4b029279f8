/*
 * Replaces the manager's slogan list with the strings in a response whose code is 0 and whose data
 * is present; any other answer or error leaves the list unchanged.
 */
package app.slogan;

import com.ov.network.biz.entity.RespBody;

import java.util.List;

import app.common.ResponseHandler;
import callcard.CallCardManager;

/**
 * Stores the call slogans fetched at home start-up, which the match banner shows.
 */
public final class SloganResultHandler extends ResponseHandler<Object> {
    public final CallCardManager manager;

    public SloganResultHandler(CallCardManager manager) {
        this.manager = manager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object response) {
        RespBody<?> body = (RespBody<?>) response;
        if (body != null && body.getCode() == 0 && body.getData() != null) {
            // Clearing first means each good answer replaces the list, so repeated fetches never
            // append duplicates.
            manager.slogans.clear();
            manager.slogans.addAll((List<String>) body.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
