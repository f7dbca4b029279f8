/*
 * On a click, gives the presenter a new uploader and calls requestOssSignature with the 120 by 120
 * file from createAvatarFile. It then sets a DefaultAvatarCallback as the uploader's listener.
 */
package app.profile

import android.view.View
import app.upload.MediaUploader
import com.miritix.biz.business.edit.mvp.EditProfileView

class AvatarClickListener(val view: EditProfileView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val presenter = view.presenter
        presenter.mUploader = MediaUploader(presenter.activity)
        presenter.mUploader.requestOssSignature(presenter.createAvatarFile())
        val uploader = presenter.mUploader
        val callback = DefaultAvatarCallback(presenter)
        uploader.listener = callback
    }
}
