package com.miritix.base.mvvm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.PageState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The model of a BaseVMActivity: it lives with the activity's lifecycle and drops its requests
 * when it is cleared.
 */
open class BaseViewModel : ViewModel(), LifecycleObserver {
    val liveData = MutableLiveData<PageState>()
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) disposables.add(disposable)
    }

    public override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
