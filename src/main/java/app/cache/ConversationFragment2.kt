/*
 * A conversation list screen built on the IM kit's list fragment. It installs ImViewModel as the
 * list's view model and connects three LiveData streams to observer classes that each receive this
 * fragment. The calls in onResume go through the null-safe operator, so they are skipped while
 * mConversationListViewModel is still unset.
 */
package app.cache

import androidx.lifecycle.ViewModelProvider
import app.support.ConversationListObserver
import app.support.NoticeContentObserver
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.conversationlist.model.NoticeContent
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel

class ConversationFragment2 : ConversationListFragment() {

    companion object {
        const val DEFAULT_ID = 0
    }

    var selectedPosition = -1

    /** Shows the chat server's notice above the list; NoticeContentObserver hands it over. */
    fun showNoticeContent(notice: NoticeContent?) {
        // This passes the notice to the kit's updateNoticeContent. NoticeUpdateTask does the same
        // with the value currently held in noticeContentLiveData.
        updateNoticeContent(notice)
    }

    override fun onResume() {
        super.onResume()
        //清除所有通知
        mConversationListViewModel?.clearAllNotification()
        //强制刷新一次页面
        mConversationListViewModel?.getConversationList(false, true, 500)
    }

    /**
     * 订阅 UI 数据
     */
    override fun subscribeUi() {
        // The view model is scoped to this fragment and cast to the kit's base type, so the
        // inherited field can hold it. The next line loads the list once before the observers
        // attach, with the second flag false, where onResume passes true.
        mConversationListViewModel = ViewModelProvider(this).get(ImViewModel::class.java) as ConversationListViewModel?
        (mConversationListViewModel as ImViewModel).getConversationList(false, false, 500)
        //会话列表监听
        mConversationListViewModel?.conversationListLiveData?.observe(this, ConversationListObserver(this))
        //更新通知列表内容
        mConversationListViewModel?.noticeContentLiveData?.observe(this, NoticeContentObserver(this))
        //监听 Ui 事件
        mConversationListViewModel?.refreshEventLiveData?.observe(this, UiEventListener(this))
    }
}
