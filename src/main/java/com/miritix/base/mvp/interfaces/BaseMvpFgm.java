/*
 * Fragment version of the presenter–model base. The presenter and model are created from the type
 * arguments at positions 0 and 1 in onActivityCreated, and the presenter is attached to this
 * fragment. The presenter is detached in onDestroy, and loadData() runs on every onStart.
 */
package com.miritix.base.mvp.interfaces;

import android.os.Bundle;

import androidx.annotation.Keep;
import app.base.BaseFragment;
import reflect.TypeResolver;

import com.miritix.base.mvp.BasePresenter;

@Keep
public abstract class BaseMvpFgm<T extends BasePresenter, M extends BaseModel> extends BaseFragment{

    public T mPresenter;
    public M mModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        // Unlike the activity base, there is no guard here, so data reloads each time the fragment
        // starts.
        loadData();
    }

    @Override
    public void onStatUtPageAppear() {
        super.onStatUtPageAppear();
    }

    public abstract void loadData();
}
