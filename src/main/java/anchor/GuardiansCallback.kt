/*
 * Receives the guardian list for an AnchorDetailPresenter and stores it on the presenter. It then
 * loads the first guardian's avatar into the detail view. When there is more than one guardian, it
 * also shows the guardian marker. Errors are ignored.
 */
package anchor

import android.text.TextUtils
import android.view.View
import app.common.ResponseHandler
import image.ImageOptions
import app.url.OssUrl
import com.bumptech.glide.Glide
import com.ov.network.biz.entity.CommonBean2.BroadcasterGuardianModel
import com.ov.network.biz.entity.CommonBean2.IyhGuardians
import com.ov.network.biz.entity.RespBody

class GuardiansCallback(@JvmField val owner: AnchorDetailPresenter) : ResponseHandler<RespBody<IyhGuardians>>() {

    override fun onSuccess(params: RespBody<IyhGuardians>) {
        val guardians = params.data
        // A non-zero code or missing data leaves the presenter's earlier guardians and the view
        // unchanged.
        if (params.code != 0 || guardians == null) return

        owner.guardians = guardians
        // 加载第一位守护者的头像
        val detailViewHolder = owner.view as DetailViewHolder
        // Requires at least one guardian; otherwise no avatar is loaded.
        val guardiansListData: BroadcasterGuardianModel = owner.guardians!!.guardianData?.firstOrNull() ?: return

        val head = guardiansListData.avatar

        Glide.with(detailViewHolder.activity)
            .load(
                if ((TextUtils.isEmpty(head))) {
                    ""
                } else {
                    OssUrl(head!!)
                }
            )
            .apply(ImageOptions.avatarOptions())
            .into(detailViewHolder.guardianHeadIcon)

        // 守护者不止一个时显示守护标记
        if (params.data!!.guardianData!!.size > 1){
            (owner.view as DetailViewHolder).guardianBackIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Failures are ignored, so the avatar and marker stay as they were.
     */
    override fun onError(e: Throwable?) {
    }
}
