/*
 * Groups a calling presenter and its view as two mutable fields, both null until set.
 */
package call.coroutine;

import com.miritix.biz.business.call.calling.mvp.NewCallingView;

import app.match.callbacks.CallingPresenter;

public final class CallingState {
    public CallingPresenter presenter;
    public NewCallingView view;
}
