/*
 * Finishes a video unlock started by onVideoClicked. It closes the loading dialog, toasts the
 * result, and on success clears the media's lock and redraws that row of the video list.
 */
package anchor;

import android.webkit.ValueCallback;

import androidx.recyclerview.widget.RecyclerView;

import com.miritix.base.App;
import com.ov.network.biz.entity.CommonBean;

import app.loader.ResourceManager;
import app.ui.LoadingDialog;
import app.ui.ToastUtils2;

public final class UnlockAdapterCallback implements ValueCallback {

    public final AnchorDetailPresenter presenter;

    public final CommonBean.IyhMedia media;

    public final int position;

    public UnlockAdapterCallback(AnchorDetailPresenter presenter,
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
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss();
        if (presenter.activity == null || presenter.activity.atyIsFinished()) {
            return;
        }
        if (!value) {
            ToastUtils2.showErrorToast(App.instance, ResourceManager.INSTANCE.getString("unlock_failed"));
            return;
        }
        ToastUtils2.showSuccessToast(App.instance, ResourceManager.INSTANCE.getString("unlock_media"));
        // The next tap on this media object opens the player instead of asking to unlock again.
        media.setLock(false);
        //更新单个Item
        RecyclerView.Adapter videoAdapter = ((DetailViewHolder) presenter.view).videoAdapter;
        if (videoAdapter != null) {
            // position is the index passed to onVideoClicked, so only that row is redrawn.
            videoAdapter.notifyItemChanged(position);
        }
    }
}
