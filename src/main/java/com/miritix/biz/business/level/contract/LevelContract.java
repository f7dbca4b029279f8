/*
 * Declares the MVP contract for the level screen: the view receives a CommonBean.IyhVipLevel in
 * showLevel, the model loads one and reports it to an MvpListener, and the presenter base binds
 * those two types.
 */
package com.miritix.biz.business.level.contract;

import com.miritix.base.mvp.BasePresenter;
import com.miritix.base.mvp.interfaces.BaseModel;
import com.miritix.base.mvp.interfaces.BaseView;
import com.miritix.base.mvp.interfaces.MvpListener;
import com.ov.network.biz.entity.CommonBean;

import androidx.annotation.Keep;

@Keep
public interface LevelContract {
    interface LevelView extends BaseView {
        void showLevel(CommonBean.IyhVipLevel commonBean);
    }

    interface LevelModel extends BaseModel {
        void LoadLevelInfo(MvpListener<CommonBean.IyhVipLevel> listener);
    }

    abstract class LevelPresenter extends BasePresenter<LevelModel, LevelView>{
    }
}
