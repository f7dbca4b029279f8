package app.cache

import com.appsflyer.internal.AFa1dSDK

/**
 * Kind 0 expects a ConversationFragment2 target. Every other kind expects an AFa1dSDK.
 */
class NoticeUpdateTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        if (kind != 0) {
            AFa1dSDK.f(target as AFa1dSDK)
        } else {
            val fragment = target as ConversationFragment2
            // A missing view model or live data passes null through.
            val value = fragment.mConversationListViewModel?.noticeContentLiveData?.value
            fragment.updateNoticeContent(value)
        }
    }
}
