/*
 * Reads every stored call from the local database on the IO scheduler and delivers the list,
 * sorted oldest first, on the scheduler from ThreadPool.mainThread(). loadColllogData builds the
 * observable, subscribes with list and error consumers, and hands the subscription to a second
 * listener at once. The static emit and notify helpers wrap the query and the listener calls and
 * rethrow any failure unchecked, so callers need not declare checked exceptions.
 */
package com.miritix.biz.business.home.message.calllog.mode;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.message.calllog.CallLogVo;
import com.miritix.biz.business.home.message.calllog.contract.ColllogContract;
import com.facebook.appevents.f_2;

import api.ColllogErrorConsumer;
import api.ColllogListConsumer;

import androidx.annotation.Keep;
import app.drawable.AppDatabase;
import io.reactivex.disposables.Disposable;
import app.schedulers.IoScheduler;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import app.thread.ThreadPool;

import data.calllog.CallLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class ColllogMode implements ColllogContract.Model {

    private static void queryColllogs(ObservableEmitter emitter) throws Exception {
        AppDatabase database = AppDatabase.Holder.INSTANCE;
        // Opens the database on first use, when no underlying database exists yet.
        if (database.getDatabase() == null) {
            database.open();
        }
        List<CallLogEntity> list = database.getDatabase().getUserDao().getAllCalls();
        List<CallLogVo> logList = new ArrayList<>();
        // A null or empty query result falls through to the empty-list branch below.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CallLogEntity e = list.get(i);
                // Null rows are skipped, so the list can be shorter than the query result.
                if (e != null) {
                    CallLogVo vo = new CallLogVo();
                    vo.setData(e);
                    // Any match value above zero counts as a match: 1 or 3 set the flag, while 0
                    // or -1 leave it false.
                    vo.setMatch(e.match >0);
                    logList.add(vo);
                }
            }
        }
        if (!logList.isEmpty()) {
            // Sorted ascending by call time; the fragments reverse it to show the newest call
            // first.
            Collections.sort(logList, (o1, o2) -> Long.compare(o1.getData().callTime, o2.getData().callTime));
            emitter.onNext(logList);
        } else {
            // An empty list is still emitted, so the listener gets a result even when no calls are
            // stored.
            emitter.onNext(new ArrayList<>());
        }
    }

    @Override
    public void loadColllogData(MvpListener<List<CallLogVo>> callback, MvpListener<Disposable> dispose) {
        f_2 onSubscribe = new f_2();
        Observable<List<CallLogVo>> dataObservables = Observable.create(onSubscribe);
        Disposable disposable = dataObservables.subscribeOn(IoScheduler.instance).observeOn(ThreadPool.mainThread())
                .subscribe(new ColllogListConsumer(callback, 4), new ColllogErrorConsumer(callback, 4));
        // The subscription is reported right after subscribing, before any data arrives.
        dispose.onSuccess(disposable);

    }

    public static void emitColllogs(ObservableEmitter emitter) {
        try {
            queryColllogs(emitter);
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    public static void notifySuccess(MvpListener suc, List<CallLogVo> data) {
        try {
            deliverSuccess(suc, data);
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    public static void notifyError(MvpListener suc, Throwable error) {
        try {
            deliverError(suc, error);
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    private static void deliverSuccess(MvpListener suc, List<CallLogVo> data) throws Exception {
        // A null listener is ignored.
        if (suc != null) {
            suc.onSuccess(data);
        }

    }

    private static void deliverError(MvpListener suc, Throwable error) throws Exception {
        if (suc != null) {
            suc.onError("");
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw rethrow(e), so the compiler sees the
        // catch block end there.
        throw (T) thrown;
    }


}
