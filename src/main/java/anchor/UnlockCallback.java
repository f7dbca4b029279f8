/*
 * Finishes a photo unlock started by onPhotoClicked. It closes the loading dialog, toasts the
 * result, and on success clears the media's lock. It then redraws the same position in both the
 * banner and the thumbnail strip.
 */
package anchor;

import android.webkit.ValueCallback;

import androidx.recyclerview.widget.RecyclerView;

import com.miritix.base.App;
import com.ov.network.biz.entity.CommonBean;

import app.loader.ResourceManager;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;

public final class UnlockCallback implements ValueCallback {

    public final AnchorDetailPresenter presenter;

    public final CommonBean.IyhMedia media;

    public final int position;

    public UnlockCallback(AnchorDetailPresenter presenter,
            CommonBean.IyhMedia media, int position) {
        this.presenter = presenter;
        this.media = media;
        this.position = position;
    }

    @Override
    public final void onReceiveValue(Object value1) {
        // The value must be a non-null Boolean; a null would fail when it is unboxed in the check
        // below.
        Boolean value = (Boolean) value1;
        //取消蒙蔽
        LoadingDialog.init(presenter.activity);
        // Dismissed before the finished check so the dialog closes whatever the outcome, even on a
        // dead screen.
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        if (presenter.activity == null || presenter.activity.atyIsFinished()) {
            return;
        }
        if (!value) {
            ToastUtils2.showErrorToast(App.instance, ResourceManager.INSTANCE.getString("unlock_failed"));
            return;
        }
        ToastUtils2.showSuccessToast(App.instance, ResourceManager.INSTANCE.getString("unlock_media"));
        // After this, onPhotoClicked sees the photo as unlocked and opens the viewer.
        media.setLock(false);
        //更新单个Item
        DetailViewHolder holder = (DetailViewHolder) presenter.view;
        RecyclerView.Adapter bannerAdapter = holder.bannerAdapter;
        if (bannerAdapter != null) {
            // Both adapters are notified at one position because MediaListCallback built them from
            // the same photo list.
            bannerAdapter.notifyItemChanged(position);
        }
        RecyclerView.Adapter photoAdapter = holder.photoAdapter;
        if (photoAdapter != null) {
            photoAdapter.notifyItemChanged(position);
        }
    }
}
