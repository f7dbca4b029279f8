/*
 * Replaces the call card manager's card list with the response data only when the code is 0 and
 * data is present; any other response, or an error, leaves the list unchanged.
 */
package app.login;

import callcard.CallCardManager;
import app.common.ResponseHandler;

import com.ov.network.biz.entity.RespBody;

import java.util.ArrayList;

public final class RespBodyCallback extends ResponseHandler 
{
    @Override
    public final void onSuccess(Object response) 
    {
        RespBody body = (RespBody) response;
        if ((body != null ? body.getCode() == 0 : false) && body.getData() != null) 
        {
            CallCardManager.getInstance().cards = (ArrayList) body.getData();
        }
    }

    @Override
    public final void onError(Throwable error) {}
}
