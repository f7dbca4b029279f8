package app.support

import android.webkit.ValueCallback
import androidx.lifecycle.Observer
import app.cache.ConversationFragment2
import app.chat.evaluation.EvaluationViewImpl
import app.gift.dialog.GiftPagerAdapter
import com.ov.network.biz.entity.CommonBean.IyhRecommend
import io.rong.imkit.conversationlist.model.NoticeContent

/**
 * Callback of an owner screen: the chat list's notice (owner ConversationFragment2), the gift
 * pages (owner GiftDialog2, which the gift cells reach through it), and a tap on a recommended
 * anchor (owner EvaluationViewImpl).
 */
class NoticeContentObserver(@JvmField val owner: Any) : Observer<NoticeContent?>,
    GiftPagerAdapter.GiftPagerCallback, ValueCallback<IyhRecommend> {

    override fun onChanged(notice: NoticeContent?) {
        (owner as ConversationFragment2).showNoticeContent(notice)
    }

    override fun onReceiveValue(recommend: IyhRecommend) {
        (owner as EvaluationViewImpl).listener.showRecommendDetail(recommend)
    }
}
