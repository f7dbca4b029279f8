package app.subscribe

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import api.AppRequests
import app.banner2.BaseRxPresenter
import app.common.ResponseHandler
import app.dialog.BindingDialog
import app.subs.dialog.RenewalDialog
import app.subs.dialog.SubsExpireDialog
import app.subs.dialog.SubsVipDialog
import com.ixrorex.chat.R
import com.jakewharton.rxrelay2.PublishRelay
import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity
import com.ov.network.biz.entity.NewSubsDialogInfoBean
import com.ov.network.biz.entity.NewSubsInfoBean
import com.ov.network.biz.entity.PrivilegeListBean
import com.ov.network.biz.entity.RespBody
import com.ov.network.biz.entity.UserVipInfoListBean
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Subscription (VIP) state: the last subscription info from the server, and the ways into the
 * subscription dialogs and page. vipType 0, 1 and 2 are the gold, platinum and diamond tiers.
 */
object SubsDataHelper {
    @JvmField val instance = this

    /** Subscriptions made while the app runs, e.g. by the start-up subscription check. */
    @JvmField val presenter = BaseRxPresenter()

    @JvmStatic var offset = 0

    /** Set once the start-up subscription dialogs have been handled. */
    @JvmStatic var subsShown = false

    private val updates = PublishRelay.create<NewSubsInfoBean>()

    /** The last subscription info; each new value goes to the subscribers. */
    @JvmStatic var cachedInfo: NewSubsInfoBean? = null
        set(value) {
            field = value
            if (value != null) updates.accept(value)
        }

    @JvmStatic fun getSubsInfo(): NewSubsInfoBean? = cachedInfo

    /**
     * The cached info with plans of its own, none marked, for the VIP pop-up that asks to mark its
     * own choice on (the shared plans keep the VIP page's choice, see NewSubsObserver).
     */
    @JvmStatic fun getCachedSubsInfo(): NewSubsInfoBean? =
        cachedInfo?.let { info -> info.copy(userVipInfoList = info.userVipInfoList?.mapTo(ArrayList()) { it.copy(isSelected = false) }) }

    @JvmStatic fun currentSubsInfo(): NewSubsInfoBean? = cachedInfo

    @JvmStatic fun getSubsData(): NewSubsInfoBean? = cachedInfo

    @JvmStatic fun fetchCachedInfo(): NewSubsInfoBean? = cachedInfo

    /** Fetches the subscription info; a good answer replaces the cache before the callback gets it. */
    @JvmStatic fun requestSubsInfo(callback: ResponseHandler<*>?): Disposable =
        AppRequests.fetchPayConfig(object : ResponseHandler<Any>() {
            override fun onSuccess(response: Any?) {
                val body = response as RespBody<*>?
                if (body != null && body.code == 0 && body.data != null) {
                    cachedInfo = body.data as NewSubsInfoBean
                }
                @Suppress("UNCHECKED_CAST")
                (callback as ResponseHandler<Any?>?)?.onSuccess(response)
            }

            override fun onError(e: Throwable) {
                callback?.onError(e)
            }
        })

    @JvmStatic fun fetchSubsInfo(callback: ResponseHandler<*>?): Disposable = requestSubsInfo(callback)

    @JvmStatic fun reload(): Disposable = requestSubsInfo(null)

    /** Gets each new subscription info. */
    @JvmStatic fun subscribe(listener: Consumer<in NewSubsInfoBean>): Disposable = updates.subscribe(listener)

    /** The user center's VIP row: the subscription dialog with the plans. */
    @JvmStatic fun resetSubs(activity: Activity?) {
        showVipDialog(activity, "vipDialog_userCenter", 0)
    }

    @JvmStatic fun markSubsShown(activity: Activity?) {
        subsShown = true
    }

    /** The subscription dialog, opened from the place named by paySource. */
    @JvmStatic fun showVipDialog(activity: Activity?, paySource: String, privilegeType: Int) {
        if (activity == null || activity.isFinishing) return
        SubsVipDialog(activity, paySource, privilegeType, true).show()
    }

    @JvmStatic fun openVipPage(activity: Activity?, paySource: String) {
        showVipDialog(activity, paySource, 0)
    }

    fun showDialog(context: Context, paySource: String) {
        SubsVipDialog(context, paySource, 0, true).show()
    }

    /** The subscription page. */
    @JvmStatic fun showSubscription(context: Context) {
        context.startActivity(Intent(context, NewSubsActivity::class.java))
    }

    /**
     * Shows the subscription notices one after another (dialogType 1: renewed, 2: expired; others
     * have no dialog), then runs callback.
     */
    @JvmStatic fun showSubsDialog(
        helper: SubsDataHelper, activity: Activity?, list: List<NewSubsDialogInfoBean>?, callback: Function0<Unit>
    ) {
        val pending = list?.filter { it.dialogType == 1 || it.dialogType == 2 }
        if (activity == null || activity.isFinishing || pending.isNullOrEmpty()) {
            callback.invoke()
            return
        }
        val info = pending[0]
        val dialog: BindingDialog<*> =
            if (info.dialogType == 1) RenewalDialog(activity, info) else SubsExpireDialog(activity, info)
        dialog.dismissListeners.add(DialogInterface.OnDismissListener {
            showSubsDialog(helper, activity, pending.subList(1, pending.size), callback)
        })
        dialog.show()
    }

    /** The privileges shown on the banner. */
    @JvmStatic fun handlePrivilegeList(list: List<PrivilegeListBean>?): List<PrivilegeListBean>? = list

    @JvmStatic fun toBannerList(list: List<PrivilegeListBean>?): List<PrivilegeListBean>? = list

    @JvmStatic fun getVipIconRes(bean: UserVipInfoListBean): Int = when (bean.vipType) {
        0 -> R.mipmap.ic_vip_level_gold
        1 -> R.mipmap.ic_vip_level_platinum
        2 -> R.mipmap.ic_vip_level_diamond
        else -> 0
    }

    @JvmStatic fun levelIcon(item: UserVipInfoListBean): Int = getVipIconRes(item)

    @JvmStatic fun getIconRes(item: UserVipInfoListBean): Int = getVipIconRes(item)
}
