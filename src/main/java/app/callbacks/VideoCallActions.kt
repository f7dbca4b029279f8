package app.callbacks

import com.ov.network.biz.entity.CommonBean.IyhGiftSend

/**
 * What the in-call view asks of its presenter (VideoCallPresenter implements it).
 */
interface VideoCallActions {
    fun switchCamera()

    fun toggleMute()

    fun showReportDialog()

    fun showHangUpConfirm()

    fun addFriend()

    fun openRecharge()

    fun sendTextMessage(text: String)

    fun sendGift(mObject: IyhGiftSend)

    fun askForGift(mObject: IyhGiftSend)

    fun showGiftPanel()

    fun isMuted(): Boolean

    fun refreshCamera()

    fun onGiftSent(giftCount: Int, giftCode: String)
}
