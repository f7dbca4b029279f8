/*
 * Deletes one media item when its delete button is tapped: it reaches the edit-profile presenter
 * through the holder's adapter listener, shows a non-cancelable loading dialog, and sends an
 * update-media request with action type 3 and the item's media id, handing the outcome to a
 * DeleteItemCallback built for that presenter.
 */
package app.profile.edit;

import com.ov.network.biz.entity.CommonBean2;

import com.ov.network.biz.entity.CommonBean;

import android.view.View;

import app.profile.DeleteItemCallback;
import app.profile.EditProfilePresenter;
import app.ui.LoadingDialog;

import api.AppRequests;

import com.miritix.biz.business.edit.mvp.EditProfileView;
import com.ov.network.biz.entity.CommonBean.IyhMedia;
import com.ov.network.biz.entity.CommonBean2.IyhUpdateMediaRequest;

import io.reactivex.disposables.Disposable;

public final class DeleteClickListener implements View.OnClickListener {
    public final CommonBean.IyhMedia media;
    public final MediaGridAdapter.MediaHolder holder;

    public DeleteClickListener(MediaGridAdapter.MediaHolder holder, CommonBean.IyhMedia media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public final void onClick(View v) {
        MediaGridAdapter.MediaAdapterListener listener = holder.adapter.listener;
        CommonBean.IyhMedia imageItem = media;

        // The cast holds because MediaGridAdapter's constructor stores an
        // EditProfileView.EditProfileViewHolder as the listener.
        EditProfilePresenter presenter = ((EditProfileView.EditProfileViewHolder) listener).view.presenter;

        LoadingDialog.init(presenter.activity);
        LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable();
        CommonBean2.IyhUpdateMediaRequest updateMediaRequest = new CommonBean2.IyhUpdateMediaRequest();
        updateMediaRequest.setActionType(3);
        updateMediaRequest.setDeleteMediaId(imageItem.getMediaId());
        Disposable disposable = AppRequests.updateMedia(updateMediaRequest, new DeleteItemCallback(presenter));
        // The returned Disposable goes into the activity's container instead of being kept by this
        // listener.
        presenter.activity.getDipContainer().add(disposable);
    }
}
