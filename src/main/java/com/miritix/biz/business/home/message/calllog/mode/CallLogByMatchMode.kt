/*
 * Loads the matched calls from the local database off the main thread and hands them to an MVP
 * callback, ordered by call time. loadColllogData builds an Observable whose body,
 * subscribeColllogData, opens the database if needed and wraps each CallLogEntity in a CallLogVo
 * marked isMatch. It then sorts the list by callTime and emits it once. Work runs on the io
 * scheduler and results arrive on the main thread. The Disposable goes back through the subscribe
 * listener, so the caller can cancel the load.
 */
package com.miritix.biz.business.home.message.calllog.mode

import android.annotation.SuppressLint
import com.miritix.base.mvp.interfaces.MvpListener
import com.miritix.biz.business.home.message.calllog.CallLogVo
import com.miritix.biz.business.home.message.calllog.contract.ColllogContract
import androidx.annotation.Keep
import app.drawable.AppDatabase
import data.calllog.CallLogEntity
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers

@Keep
class CallLogByMatchMode : ColllogContract.Model {
    private fun subscribeColllogData(emitter: ObservableEmitter<ArrayList<CallLogVo>>) {
        val appDb = AppDatabase.Holder.INSTANCE
        // The query below needs an open handle, so the shared database is opened only when it has
        // none.
        if (appDb.getDatabase() == null) {
            appDb.open()
        }
        val callLogEntities: ArrayList<CallLogEntity>? = appDb.getDatabase().getUserDao().getMatchedCalls()

        val dbData = arrayListOf<CallLogVo>()
        if (!callLogEntities.isNullOrEmpty()) {
            dbData.addAll(
                callLogEntities.map {
                    CallLogVo().apply {
                        data = it
                        isMatch = true
                    }
                }.toMutableList()
            )
        }
        if (!dbData.isEmpty()) {
            dbData.sortWith { o1: CallLogVo, o2: CallLogVo -> compareByTime(o1, o2) }
            emitter.onNext(dbData)
        } else emitter.onNext(arrayListOf())
    }

    private fun onColllogSuccess(
        callback: MvpListener<MutableList<CallLogVo>>?,
        data: MutableList<CallLogVo>?
    ) {
        // A null list produces no callback at all; an empty one still reaches onSuccess, and every
        // delivered list is a new ArrayList.
        if ((data == null)) return
        if ((!data.isEmpty())) {
            callback?.onSuccess(ArrayList(data));
        } else callback?.onSuccess(ArrayList<CallLogVo>())
    }

    private fun onColllogError(
        callback: MvpListener<MutableList<CallLogVo>>?,
        throwable: Throwable?
    ) {
        // Any failure from the query or the mapping arrives here; the throwable is dropped and an
        // empty message is reported.
        callback?.onError("")
    }

    private fun compareByTime(o1: CallLogVo, o2: CallLogVo): Int {
        val t1 = o1.data.callTime
        val t2 = o2.data.callTime
        // For example, callTime 5 against 9 gives -1, so the sorted list runs from smallest
        // callTime to largest.
        val i = if (t1 < t2) -1 else if (t1 == t2) 0 else 1

        return i
    }

    @SuppressLint("CheckResult")
    override fun loadColllogData(
        callback: MvpListener<MutableList<CallLogVo>>?,
        subscribe: MvpListener<Disposable>?
    ) {
        val disposable = ObservableCreate<ArrayList<CallLogVo>> { emitter -> subscribeColllogData(emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t: ArrayList<CallLogVo> -> onColllogSuccess(callback, t) },
                { throwable: Throwable -> onColllogError(callback, throwable) }
            )
        // subscribe must be non-null, because this class keeps no reference to the Disposable and
        // only passes it on.
        subscribe!!.onSuccess(disposable)
    }
}
