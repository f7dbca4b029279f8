/*
 * Groups the view, presenter and model types of the call log screen into one contract. The view
 * takes the finished list and each subscription, while the model loads data and reports the list
 * and its subscription through two separate listeners.
 */
package com.miritix.biz.business.home.message.calllog.contract;

import com.miritix.base.mvp.BasePresenter;
import com.miritix.base.mvp.interfaces.BaseModel;
import com.miritix.base.mvp.interfaces.BaseView;
import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.message.calllog.CallLogVo;

import androidx.annotation.Keep;
import io.reactivex.disposables.Disposable;

import java.util.List;

@Keep
public interface ColllogContract {

    interface View2 extends BaseView{
        void setData(List<CallLogVo> data);
        void setDisposableData(Disposable disposable);
    }

    abstract class Presenter extends BasePresenter<Model, View2> {

    }

    interface Model extends BaseModel {
        void loadColllogData(MvpListener<List<CallLogVo>> callback, MvpListener<Disposable> dispose);
    }


}
