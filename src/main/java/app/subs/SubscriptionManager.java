package app.subs;

import android.app.Activity;
import android.content.Context;

import com.ov.network.biz.entity.NewSubsInfoBean;

import io.reactivex.disposables.CompositeDisposable;

import app.subs.dialog.SubsTransferDialog;
import app.subscribe.SubsDataHelper;
import app.upload.PreferencesHelper;

/**
 * The subscription pop-up shown when home starts: loads the subscription products (retrying a few
 * times on failure) and tells a subscriber, once, that the subscription has moved to the new VIP
 * plans (the transfer pop-up; the pref new_subs_dialog_migrate keeps it from showing again).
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
        PreferencesHelper.getPreferences(context, "iy_ud_file").edit().putBoolean("new_subs_dialog_migrate", true).apply();
        new SubsTransferDialog(context, products == null || products.getFaqUrl() == null ? "" : products.getFaqUrl()).show();
    }
}
