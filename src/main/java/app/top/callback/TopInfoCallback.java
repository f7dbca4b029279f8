/*
 * Passes a couple-rank result to the rank view, or null when the load fails.
 */
package app.top.callback;

import app.rank.CoupleRankFragment;
import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.top.contract.TopContract;

public final class TopInfoCallback implements MvpListener {
    public final TopContract.View contract;

    public TopInfoCallback(TopContract.View activity) {
        this.contract = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        // The value must be a CoupleRankFragment; any other type throws ClassCastException.
        CoupleRankFragment data = (CoupleRankFragment) object;
        this.contract.onCoupleLoaded(data);
    }

    @Override
    public final void onError(String error) {
        // The error text is dropped, and null stands for a failed load.
        this.contract.onCoupleLoaded(null);
    }
}
