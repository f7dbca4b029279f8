/*
 * Base screen for the presenter–model pattern. onCreate creates the presenter and model from the
 * type arguments at positions 0 and 1 and attaches them to this screen, and onDestroy detaches the
 * presenter. onStart calls the subclass's loadData() only while this screen is absent from
 * App.activities.
 */
package com.miritix.base.mvp;

import android.os.Bundle;

import androidx.annotation.Keep;
import reflect.TypeResolver;

import com.miritix.base.App;
import com.miritix.base.mvp.interfaces.BaseModel;
import com.miritix.base.view.BaseAty;
import com.google.common.eventbus.Subscribe;

@Keep
public abstract class BaseMvpActivity<T extends BasePresenter, M extends BaseModel> extends BaseAty {
    public T mPresenter;
    public M mModel;

    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = (T) TypeResolver.instantiate(0, this);
        mModel = (M) TypeResolver.instantiate(1, this);
        mPresenter.onAttach(mModel, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The lifecycle tracker adds a screen to App.activities on its first resume, and onStart
        // comes before that, so data loads on the first start and later restarts skip it until the
        // screen is destroyed.
        if(!App.activities.contains(this)) {
            loadData();
        }
    }

    public abstract void loadData();
}
