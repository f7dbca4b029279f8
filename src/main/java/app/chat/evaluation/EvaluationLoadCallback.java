/*
 * Handles a request reply for the evaluation page by posting work through ThreadPool. An error
 * posts ViewActionRunnable kind 0, which dismisses the loading dialog, finishes the activity and
 * marks the page submitted. Success posts CallbackRunnable with kind 1.
 */
package app.chat.evaluation;

import app.common.ResponseHandler;
import support.CallbackRunnable;
import app.thread.ThreadPool;

import com.ov.network.biz.entity.RespBody;

public final class EvaluationLoadCallback extends ResponseHandler {
    public final EvaluationPresenter2 page;

    public EvaluationLoadCallback(EvaluationPresenter2 presenter2) {
        page = presenter2;
    }

    @Override
    public void onError(Throwable throwable) {
        ThreadPool threadPool = ThreadPool.getInstance();
        threadPool.post(new ViewActionRunnable(this, 0));
    }

    @Override
    public void onSuccess(Object o) {
        RespBody content = (RespBody) o;
        ThreadPool threadPool = ThreadPool.getInstance();
        threadPool.post(new CallbackRunnable(this, 1));
    }

}
