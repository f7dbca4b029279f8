/*
 * Copies a string result into the rank view's month title; on error nothing happens.
 */
package app.top.callback;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.top.contract.TopContract;

public final class TopStringCallback implements MvpListener {
    public final TopContract.View contract;

    public TopStringCallback(TopContract.View activity) {
        this.contract = activity;
    }

    @Override
    public final void onSuccess(Object title) {
        // Non-String values throw ClassCastException at this cast.
        this.contract.setMonthTitle((String) title);
    }

    @Override
    public final void onError(String msg) {

    }
}
