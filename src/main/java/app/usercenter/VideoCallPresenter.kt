package app.usercenter

import com.ov.network.biz.entity.NewSubsInfoBean
import io.reactivex.functions.Consumer

/** New subscription info: the user center shows its premium price or expiry again. */
class VideoCallPresenter(val presenter: UserCenterPresenterImpl) : Consumer<NewSubsInfoBean> {
    override fun accept(info: NewSubsInfoBean) {
        (presenter.view as? UserCenterHeader)?.refreshPremiumText()
    }
}
