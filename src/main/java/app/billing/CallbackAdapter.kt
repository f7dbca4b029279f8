/*
 * Routes several unrelated callback interfaces through one object by casting the held owner to the
 * type each callback needs: a cleanup critical section, a dialog finish, a purchase
 * acknowledgement and a load-more request. Each override assumes the owner has that type, so a
 * different owner fails with a cast exception only when that callback fires.
 */
package app.billing

import app.billing2.DialogHelper
import app.billing2.PurchaseManager
import app.billing2.DialogHelper.ItemListener
import app.net.EventType
import app.net.KeepAliveStrategy
import app.subs.dialog.SubsVipDialog
import app.subscribe.SubsDataHelper
import com.miritix.biz.business.home.wall.simplewall.mvp.SimpleWallView
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.ov.base.log.PopularEvent
import app.event.BlockedUsers
import refresh.RefreshLayout

class CallbackAdapter(private val owner: Any) : SynchronizationGuard.CriticalSection<Any>, ItemListener,
    DialogHelper.OnFinishListener, AcknowledgePurchaseResponseListener, RefreshLayout.LoadMoreListener {
    override fun execute(): Any {
        return (owner as EventStore).cleanUp()
    }

    override fun onFinish(msg: String?) {
        val dialog = owner as SubsVipDialog
        val subsDataHelper = SubsDataHelper.instance
        // Zeroes the shared offset before the reload so the reload starts from offset 0, then
        // signals the close and dismisses the dialog.
        SubsDataHelper.offset = 0
        subsDataHelper.reload()
        BlockedUsers.dialogClosed.accept("vip_dialog")
        dialog.dismiss()
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        (owner as PurchaseManager).onAcknowledgePurchaseResponse(billingResult)
    }

    override fun loadMore() {
        val presenter = (owner as SimpleWallView).presenter
        // Requests more data from the presenter, then logs a load_more event carrying the tag's
        // server tag and, as extra data, its server category.
        presenter.loadData(2, null)
        val event = PopularEvent("load_more", presenter.tag.serverTag)
        event.extData1 = presenter.tag.serverCategory
        KeepAliveStrategy.log(EventType.PopularLookForEvent, event)
    }
}
