/*
 * Opens IyhSingleImageAty for a tapped thumbnail, passing the media's URL under the "url" extra;
 * the context that starts it is the presenter's activity, reached through the holder's adapter
 * listener.
 */
package app.profile.edit;

import com.ov.network.biz.entity.CommonBean;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.miritix.biz.business.edit.mvp.EditProfileView;
import com.miritix.biz.business.media.image.IyhSingleImageAty;
import com.ov.network.biz.entity.CommonBean.IyhMedia;

public final class PreviewClickListener implements View.OnClickListener {
    public final CommonBean.IyhMedia media;
    public final MediaGridAdapter.MediaHolder holder;


    public PreviewClickListener(MediaGridAdapter.MediaHolder holder, CommonBean.IyhMedia media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public final void onClick(View v) {
        MediaGridAdapter.MediaAdapterListener listener = holder.adapter.listener;
        // The grid shows getThumbUrl, but the preview is given getMediaUrl.
        String itemUrl = media.getMediaUrl();
        Context context = ((EditProfileView.EditProfileViewHolder) listener).view.presenter.activity;
        Intent intent = new Intent(context, IyhSingleImageAty.class);
        intent.putExtra("url", itemUrl);
        context.startActivity(intent);
    }
}
