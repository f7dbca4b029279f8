package app.subs;

import android.app.Activity;
import android.content.Context;

import com.ov.network.biz.entity.NewSubsInfoBean;

import io.reactivex.disposables.CompositeDisposable;

import app.subscribe.SubsDataHelper;

/**
 * The subscription offer shown when home starts: loads the subscription products (retrying a few
 * times on failure) and opens the subscription dialog.
 */
public final class SubscriptionManager {
    public static final SubscriptionManager instance = new SubscriptionManager();
    public static int retryCount;
    public static NewSubsInfoBean products;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final void refresh() {
        disposables.add(SubsDataHelper.reload());
    }

    public final void loadProducts(SubscriptionCallback callback) {
        disposables.add(SubsDataHelper.requestSubsInfo(callback));
    }

    public static void showDialog(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        SubsDataHelper.instance.showDialog(context, "vipDialog_home");
    }
}
