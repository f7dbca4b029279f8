package app.profile;

import app.common.ResponseHandler;

import com.ov.network.biz.entity.RespBody;

import java.util.Collection;

public final class ListFetchCallback extends ResponseHandler {
    public final EditProfilePresenter owner;

    public ListFetchCallback(EditProfilePresenter owner) {
        this.owner = owner;
    }

    /**
     * Appends the returned collection to owner.mDisposables only for code 0 with data. Null data,
     * other codes and errors change nothing.
     */
    @Override
    public final void onSuccess(Object response) {
        RespBody resp = (RespBody) response;
        if (resp != null && resp.getCode() == 0) {
            if (resp.getData() == null) return;
            owner.mDisposables.addAll((Collection) resp.getData());
        }
    }

    @Override
    public final void onError(Throwable e) {

    }
}
