/*
 * Hands a charm-rank page to the rank view through onCharmRankLoaded, with null in place of data
 * on failure.
 */
package app.top.callback;

import app.rank.TopRankFragment;
import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.top.contract.TopContract;

public final class TopPageListCallback implements MvpListener {
    public final TopContract.View contract;

    public TopPageListCallback(TopContract.View activity) {
        this.contract = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        // Expects a TopRankFragment; another type throws ClassCastException.
        TopRankFragment data = (TopRankFragment) object;
        this.contract.onCharmRankLoaded(data);
    }

    @Override
    public final void onError(String error) {
        // The error string itself is discarded.
        this.contract.onCharmRankLoaded(null);
    }
}
