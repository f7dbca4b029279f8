package app.cache


/**
 * Kind 0 expects a ConversationFragment2 target. Every other kind does nothing.
 */
class NoticeUpdateTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val fragment = target as ConversationFragment2
            // A missing view model or live data passes null through.
            val value = fragment.mConversationListViewModel?.noticeContentLiveData?.value
            fragment.updateNoticeContent(value)
        }
    }
}
