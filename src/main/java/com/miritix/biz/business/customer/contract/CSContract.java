/*
 * Declares the customer-service screen's MVP roles: the model loads a CsInfo and hands it to an
 * MvpListener, the view shows it through showCsInfo, and CSPresenter ties a CSModel to a CSView
 * through BasePresenter.
 */
package com.miritix.biz.business.customer.contract;

import com.ov.network.biz.entity.CommonBean;

import com.miritix.base.mvp.BasePresenter;
import com.miritix.base.mvp.interfaces.BaseModel;
import com.miritix.base.mvp.interfaces.BaseView;
import com.miritix.base.mvp.interfaces.MvpListener;
import com.ov.network.biz.entity.CommonBean.CsInfo;

import androidx.annotation.Keep;

@Keep
public interface CSContract {
  interface CSView extends BaseView {
    void showCsInfo(CommonBean.CsInfo info);
  }

  interface CSModel extends BaseModel {
    void LaodCSInfo(MvpListener<CommonBean.CsInfo> listener);
  }

  abstract class CSPresenter extends BasePresenter<CSModel, CSView> {
  }
}
