/*
 * On click, reaches the presenter through the host's listener, which must be an
 * EditProfileViewHolder, stores a new MediaUploader on it, creates the avatar file, requests an
 * OSS signature for that file and then attaches an ImageUploadCallback as the uploader's listener.
 */
package app.profile.edit

import android.view.View
import app.profile.ImageUploadCallback
import app.upload.MediaUploader
import com.miritix.biz.business.edit.mvp.EditProfileView.EditProfileViewHolder

class EditProfileClickListener(
    private val holder: EditProfileHost
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewHolder = holder.host.listener as EditProfileViewHolder
        val presenter = viewHolder.view.presenter

        // 初始化上传工具类
        val uploader = MediaUploader(presenter.activity)
        presenter.mUploader = uploader

        val avatarFile = presenter.createAvatarFile()
        uploader.requestOssSignature(avatarFile)

        // 设置上传监听
        val callback = ImageUploadCallback(presenter)
        uploader.listener = callback

    }

}
