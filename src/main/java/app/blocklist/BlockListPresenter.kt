/*
 * Fetches the block list and reports the result to the view through BlockListCallback. Also
 * handles the view's two item actions. confirmUnblock shows a ConfirmDialog whose listener chain
 * (DialogListener, UnblockCallback, UnblockSuccessCallback) calls loadBlockList again after a
 * successful unblock. openProfile hands the id to DetailHelper.openDetail.
 */
package app.blocklist

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import api.ResponseConsumer
import api.RpcServiceTwo
import app.base.BaseFragment
import app.common.ResponseHandler
import network.ApiClientFactory
import network.EnvConfig
import app.loader.ResourceManager
import app.thread.ThreadPool
import app.payresult.DetailHelper
import app.schedulers.IoScheduler
import app.ui.report.ConfirmDialog
import com.ov.network.biz.entity.CommonBean2
import com.ov.network.biz.entity.RespBody
import com.ixrorex.chat.R

class BlockListPresenter(
    val mFragment: BaseFragment,
    mView: BlockListView2
) : BlockListView {
    /**
     * Stored as BlockListCallback, so the presenter can reach the view only through onSuccess and
     * onFailure.
     */
    val mView: BlockListCallback = mView

    fun loadBlockList() {
        val handler = object : ResponseHandler<RespBody<List<CommonBean2.BlockListBean>>>() {
            override fun onError(t: Throwable) {
                mView.onFailure()
            }

            override fun onSuccess(resp: RespBody<List<CommonBean2.BlockListBean>>) {
                // Only code 0 with a non-empty list counts as success. A non-zero code, null data
                // or an empty list all fall through to onFailure, which is how an empty block list
                // ends up showing the empty image.
                if (resp.code == 0) {
                    val size = resp.data?.size
                    if (size != null && size > 0) {
                        mView.onSuccess(resp.data)
                        return
                    }
                }
                mView.onFailure()
            }
        }
        val env = EnvConfig.Holder.instance
        // The base URL is picked by the environment flags, with production checked before test.
        // The call runs on IoScheduler and results are delivered on the main thread, so the
        // handler may touch views. Both subscribe slots wrap the same handler.
        ApiClientFactory.Holder.instance.getRetrofit(
            if (env.isProduction()) "https://app.chat.example"
            else if (env.isTest()) "https://test-app.chat.example"
            else ""
        ).create(RpcServiceTwo::class.java)
            .listBlockUsers()
            .subscribeOn(IoScheduler.instance)
            .observeOn(ThreadPool.mainThread())
            .subscribe(ResponseConsumer(handler, 1), ResponseConsumer(handler, 1))
    }

    override fun confirmUnblock(item: CommonBean2.BlockListBean) {
        // An entry without a broadcasterId gets no dialog. UnblockCallback later unwraps that id
        // with !!, so this check keeps it non-null.
        if (TextUtils.isEmpty(item.broadcasterId)) {
            return
        }
        // The content and confirm texts are looked up by key through ResourceManager, the cancel
        // text comes from the app's string resources, and the title is a fixed literal.
        val s = ResourceManager.getString("iy_unblock_tip")
        val uBackCallback = UnblockCallback(this, item)
        val s2 = ResourceManager.getString("confirm")
        val s3 = mFragment.requireContext().getString(R.string.cancel)
        val reportDialog = ConfirmDialog()
        reportDialog.showCancel = true
        reportDialog.listener = DialogListener(
            uBackCallback
        )
        reportDialog.gravity = Gravity.CENTER
        val args = Bundle()
        args.putString("title", "Attention")
        args.putString("content", s)
        args.putString("confirm_button_text", s2)
        // These bundle keys must match the names ConfirmDialog reads, spelling included.
        args.putString("concel_button_text", s3)
        reportDialog.arguments = args
        // The dialog is shown on the activity's fragment manager, tagged with the dialog class's
        // simple name.
        reportDialog.show(
            mFragment.requireActivity().getSupportFragmentManager(),
            ConfirmDialog::class.java.getSimpleName()
        )
    }

    override fun openProfile(item: CommonBean2.BlockListBean) {
        if (TextUtils.isEmpty(item.broadcasterId)) {
            return
        }
        // Passes 605 through as the new_call_source_key extra. openDetail may still return without
        // opening anything.
        DetailHelper.openDetail(605, item.broadcasterId)
    }
}
