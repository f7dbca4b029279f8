package app.top.callback;

import com.miritix.biz.business.top.contract.TopContract;

/**
 * The rank page's presenter; adds nothing to TopContract.Presenter.
 */
public final class TopDefaultContract extends TopContract.Presenter {
}
