/*
 * Response handler that records in the "one_base" preferences that the install referrer was
 * submitted, but only when the server answers with code 0 and data true.
 */
package app.events;

import android.content.SharedPreferences;

import com.miritix.biz.business.home.IyhHomeAty;
import com.ov.network.biz.entity.RespBody;

import app.common.ResponseHandler;
import app.locale.SharedPrefsHelper;

public final class ReferrerCallback extends ResponseHandler {
    public final IyhHomeAty activity;

    public ReferrerCallback(IyhHomeAty aty) {
        activity = aty;
    }

    @Override
    public final void onSuccess(Object response) {
        RespBody data = (RespBody) response;
        if (data != null && data.getCode() == 0) {
            if (data.getData() != null) {
                // The data must be a Boolean or this cast throws; false leaves the flag unset.
                if ((Boolean) data.getData()) {
                    SharedPreferences shared = SharedPrefsHelper.getPrefs(activity, "one_base");
                    // apply writes the flag to disk in the background and does not report failure.
                    shared.edit().putBoolean("first_submit_install_referer", true).apply();
                }
            }
        }

    }


    /**
     * Errors are ignored, so the flag stays unset.
     */
    @Override
    public final void onError(Throwable e) {

    }
}
