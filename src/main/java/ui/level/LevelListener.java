/*
 * Callback for the VIP-level request. On success it shows the result in the level view and caches
 * it on the CallCardManager singleton.
 */
package ui.level;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.level.contract.LevelContract;
import com.ov.network.biz.entity.CommonBean;

import callcard.CallCardManager;

public final class LevelListener implements MvpListener {

    public final LevelContract.LevelView view;

    public LevelListener(LevelContract.LevelView view) {
        this.view = view;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a CommonBean.IyhVipLevel; any other type throws a ClassCastException
        // before anything is shown or cached.
        CommonBean.IyhVipLevel iyhVipLevel = (CommonBean.IyhVipLevel) o;
        view.showLevel(iyhVipLevel);
        // Cached after the view is updated, so other code can read the current level without
        // another request.
        CallCardManager.getInstance().vipLevel = iyhVipLevel;
    }
}
