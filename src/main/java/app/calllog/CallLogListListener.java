/*
 * Feeds the call-log list from the model to the view. On error the view gets a new empty list, so
 * setData is called on both the success and the failure path.
 */
package app.calllog;

import com.miritix.base.mvp.interfaces.MvpListener;
import com.miritix.biz.business.home.message.calllog.contract.ColllogContract;

import java.util.ArrayList;
import java.util.List;

public final class CallLogListListener implements MvpListener {
    public final ColllogContract.View2 view;

    public CallLogListListener(ColllogContract.View2 param1) {
        view = param1;
    }

    @Override
    public void onError(String msg) {
        view.setData(new ArrayList());
    }

    @Override
    public void onSuccess(Object content) {
        List data = (List) content;
        view.setData(data);
    }
}
