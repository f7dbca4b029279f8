/*
 * Keeps a presenter's model and a weak reference to its view. getView() returns null after
 * onDetach() or once the view has been garbage-collected, so callers must check the result before
 * using it.
 */
package com.miritix.base.mvp;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;

@Keep
public abstract class BasePresenter<M, V> {
    public M mModel;
    public WeakReference<V> mViewRef;

    public void onAttach(M model, V view) {
        mModel = model;
        mViewRef = new WeakReference<>(view);
    }

    public void onDetach() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return isViewAttached() ? mViewRef.get() : null;
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

}
