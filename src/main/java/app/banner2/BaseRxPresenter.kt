package app.banner2

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Holds the requests that a presenter started, so that they can be dropped together. */
open class BaseRxPresenter {
    val subscriptions = CompositeDisposable()

    fun addSubscription(disposable: Disposable?) {
        if (disposable != null) subscriptions.add(disposable)
    }
}
