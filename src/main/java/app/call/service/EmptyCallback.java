/*
 * Response handler that does nothing on success or error, for requests whose reply needs no
 * handling.
 */
package app.call.service;

import com.ov.network.biz.entity.RespBody;

import org.jetbrains.annotations.NotNull;

import app.common.ResponseHandler;

public final class EmptyCallback extends ResponseHandler {
    @Override
    public final void onError(@NotNull Throwable th) {
    }

    @Override
    public final void onSuccess(Object obj) {
        RespBody respBody = (RespBody) obj;
    }
}
