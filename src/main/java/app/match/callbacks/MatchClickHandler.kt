/*
 * Click handler chosen by kind: kind 0 hangs up the current call, kind 1 acts on the strong guide
 * dialog's button, kind 2 closes the single image screen, and every other kind opens recharge with
 * the "coin_not_enough" source.
 */
package app.match.callbacks

import android.text.TextUtils
import android.view.View
import app.dialog2.StrongGuideDialog
import imageviewer.SingleImagePresenter
import app.update.AppLauncher
import com.miritix.biz.business.call.calling.mvp.NewCallingView
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty
import com.miritix.biz.widget.packb.IyhEstimateTimeUpView

class MatchClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as NewCallingView).presenter!!.hangUp()
            1 -> {
                val sg = target as StrongGuideDialog
                val ctx = sg.context
                val src = sg.guideBean.source
                val url = sg.guideBean.url
                val pkg = sg.guideBean.pkgname
                if (url == null) AppLauncher.openApp(ctx, ctx.packageName)
                else {
                    // The source decides the route. An empty source or "0" opens this app. "1"
                    // opens pkgname, or this app when pkgname is empty. "2" opens url as a link
                    // and, if that returns false, opens pkgname as a link. Any other value opens
                    // nothing.
                    val s = src.toString()
                    try {
                        if (TextUtils.isEmpty(s) || TextUtils.equals("0", s)) AppLauncher.openApp(ctx, ctx.packageName)
                        else if (TextUtils.equals(s, "1")) {
                            if (!TextUtils.isEmpty(pkg)) AppLauncher.openApp(ctx, pkg!!)
                            else AppLauncher.openApp(ctx, ctx.packageName)
                        } else if (TextUtils.equals(s, "2") && !AppLauncher.openLink(ctx, url)) {
                            AppLauncher.openLink(ctx, pkg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                sg.dismiss()
                sg.visible = false
                val timer = sg.timer
                // The timer is cancelled and dropped once the dialog closes.
                timer?.cancel()
                sg.timer = null
            }
            2 -> (target as SingleImagePresenter).activity.finish()
            else -> IyhRechargeAty.start((target as IyhEstimateTimeUpView).context, false, "coin_not_enough", "", 2, "coin_not_enough")
        }
    }
}
