package timer

import android.os.CountDownTimer
import com.miritix.biz.business.pay.purchase.promotion.PromotionManager
import java.util.Locale

/**
 * Counts a promotion down: each second its listeners get the time left ("HH:MM:SS") through
 * onError(text), and when it runs out (or is reset) the promotion ends and they get onSuccess().
 */
class PromotionTimer(val manager: PromotionManager, millis: Long) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        manager.goodsInfo?.surplusMillisecond = millisUntilFinished
        val seconds = millisUntilFinished / 1000
        val text = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        PromotionManager.notifyListeners(manager, text, false)
    }

    override fun onFinish() {
        cancel()
        manager.goodsInfo = null
        manager.timer = null
        PromotionManager.notifyListeners(manager, null, true)
    }
}
