package app.customer;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.customer.contract.CSContract;
import com.ov.network.biz.entity.CommonBean;

/**
 * Hands the loaded customer-service info to the screen; a failed load shows nothing.
 */
public final class CSInfoCallback implements MvpListener<CommonBean.CsInfo> {
    public final CSContract.CSView view;

    public CSInfoCallback(CSContract.CSView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(CommonBean.CsInfo info) {
        view.showCsInfo(info);
    }

    @Override
    public void onError(String message) {
    }
}
