/*
 * One class serves two roles, depending on which callback fires. As a LiveData observer, it treats
 * target as ConversationFragment2 and ends the refresh or load-more animation. As a dialog
 * ItemListener, it treats target as NewSubsActivity, reloads subscription info and emits an event.
 */
package app.cache

import androidx.lifecycle.Observer
import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity
import com.miritix.biz.business.subscribe.newsubs.NewSubsVM
import io.rong.imkit.event.Event
import io.rong.imkit.widget.refresh.constant.RefreshState
import app.event.BlockedUsers
import app.billing2.DialogHelper.ItemListener

class UiEventListener(
    val target: Any
) : Observer<Event.RefreshEvent>, ItemListener {


    override fun onFinish(source: String?) {
        val activity = target as NewSubsActivity
        activity.vm.loadSubsInfo(false)
        BlockedUsers.eventConsumer.accept("vip_act")
    }

    override fun onChanged(event: Event.RefreshEvent) {
        val fragment = target as ConversationFragment2
        // Refresh states other than LoadFinish and RefreshFinish are ignored.
        if (event.state.equals(RefreshState.LoadFinish)) {
            fragment.mRefreshLayout!!.finishLoadMore()
        } else if (event.state.equals(RefreshState.RefreshFinish)) {
            fragment.mRefreshLayout!!.finishRefresh()
        }
    }
}
