package app.banner2

import android.text.TextUtils
import android.webkit.ValueCallback
import api.RpcServiceTwo
import com.miritix.base.App
import com.miritix.biz.business.pay.purchase.rechargepage.RechargeActivity
import com.ov.network.biz.entity.CommonBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.ApiClientFactory
import network.EnvConfig
import web.intent.TppWebBridge

/**
 * The app's banners: loaded from the server, kept in [banners], and opened on a click. A type 3
 * banner advertises recharging; the others open their jumpUrl.
 */
object BannerManager {
    @JvmField val banners = ArrayList<CommonBean.BannerBean>()

    /** Loads the banners; the callback gets the new list, or null when the load failed. */
    fun loadBanners(callback: ValueCallback<Any?>?) {
        val env = EnvConfig.Holder.instance
        val url = if (env.isProduction()) "https://app.service.example"
        else if (env.isTest()) "https://test-app.service.example" else ""
        ApiClientFactory.Holder.instance.getRetrofit(url).create(RpcServiceTwo::class.java)
            .listGiftTableBanners()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body ->
                val list = if (body.code == 0) body.data else null
                if (list != null) {
                    banners.clear()
                    banners.addAll(list)
                }
                callback?.onReceiveValue(list)
            }, {
                callback?.onReceiveValue(null)
            })
    }

    /** Opens what a banner advertises; source names the screen it was clicked on. */
    fun handleBannerClick(source: String, banner: CommonBean.BannerBean?) {
        if (banner == null) return
        if (banner.type == 3) {
            RechargeActivity.start(source)
            return
        }
        val activity = App.getTopActivity()
        if (activity != null && !TextUtils.isEmpty(banner.jumpUrl)) {
            TppWebBridge.openTppPage(activity, banner.jumpUrl)
        }
    }
}
