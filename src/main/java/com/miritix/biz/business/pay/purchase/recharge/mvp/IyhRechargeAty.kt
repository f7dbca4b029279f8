/*
 * A recharge screen shown as a full-size window anchored to the bottom. start packs the options
 * into intent extras and launches the screen with a slide-in. onCreate builds a RechargeView and
 * its RechargePresenter and logs an "open" event through PurchaseTracker. It then picks the
 * content from the extras: inducement text when nickName is set, a coin-shortage label when the
 * screen was not opened on the user's initiative, and a banner when hierarchy is 1 and the
 * strategy turns on strong guidance. onDestroy unhooks the presenter's listeners from
 * ChatListenerHub and PromotionManager and clears the shared dialog, and finish and back press
 * share the slide-out.
 */
package com.miritix.biz.business.pay.purchase.recharge.mvp

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.transition.Fade
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.billing2.DialogHelper
import callcard.CallCardManager
import app.chat.ChatListenerHub
import com.miritix.base.view.BaseAty
import com.miritix.biz.business.pay.purchase.promotion.PromotionManager
import com.bumptech.glide.Glide
import com.google.common.eventbus.Subscribe
import com.ixrorex.chat.R
import app.config.StrategyManager
import app.url.OssUrl
import image.ImageOptions
import app.loader.ResourceManager
import app.profile.ClickDispatcher
import app.purchase.PurchaseTracker
import app.recharge.flow.RechargePresenter
import app.ui.StatusBarUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

open class IyhRechargeAty : BaseAty() {
    /**
     * This view is built before the presenter, because the presenter's constructor takes it.
     */
    @JvmField
    var rechargeView: RechargeView?=null
    /**
     * This stays null if the RechargePresenter constructor throws. The view then gets a null
     * presenter, and onDestroy skips all cleanup.
     */
    @JvmField
    var presenter: RechargePresenter? = null
    @Subscribe
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView; this one lets
        // the Fade transitions set at the end apply.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window.setGravity(Gravity.BOTTOM)
        StatusBarUtils.makeStatusBarTransparent(this)
        rechargeView = RechargeView(this)
        if (intent != null) {
            intent.getStringExtra("new_pay_source")
        }
        try {
            presenter = RechargePresenter(this, rechargeView!!)
        } catch (e: Exception) {
        }

        rechargeView!!.setPresenter(presenter)
        setContentView(rechargeView)
        // source falls back to "" without an intent, and it may still be null when the extra is
        // absent.
        val source = if (intent == null) "" else intent.getStringExtra("source")
        val sourceExt =
            if (this.getIntent() == null) "" else this.getIntent().getStringExtra("source_ext")
        val purchaseTracker = PurchaseTracker.SingletonHolder.instance
        purchaseTracker.setSource(source, sourceExt)
        // The event fields are filled after initEvent and before sendEvent.
        purchaseTracker.initEvent()
        purchaseTracker.event.event = "open"
        // Example: a source of "after_free_call" gives "open_free_call_induce"; any other source
        // gives "open_rechare_dialog".
        val contextX =
            if (TextUtils.equals(source,
                    "after_free_call")
            ) "open_free_call_induce" else "open_rechare_dialog"
        purchaseTracker.event.ext = contextX
        purchaseTracker.sendEvent()
        val nickName = getIntent().getStringExtra("nickName")
        // With a nickName, only the inducement content shows. The early return also skips the Fade
        // transitions at the end of onCreate.
        if (!TextUtils.isEmpty(nickName)) {
            rechargeView!!.inducementText.setText(nickName)
            rechargeView!!.coinLayout.setVisibility(View.GONE)
            rechargeView!!.inducementContent.setVisibility(View.VISIBLE)
            return
        } else {
            // This defaults to true, so the label changes only when isInitiative is passed as
            // false.
            val isInitiative =
                if (getIntent() == null) true else getIntent().getBooleanExtra("isInitiative", true)
            if (!isInitiative) {
                rechargeView!!.coinsLabel.setVisibility(View.GONE)
                rechargeView!!.coinsText.setText(ResourceManager.getString("coin_not_enough"))
            }
            // hierarchy defaults to 1; any other value skips the banner.
            val hierarchy = if (getIntent() == null) 1 else getIntent().getIntExtra("hierarchy", 1)
            if (hierarchy != 1) {
            } else {
                val strategy = StrategyManager.Holder.instance.getStrategy()
                // The !! throws if no strategy has been loaded.
                if (strategy!!.isIsSwitchStrongGuide) {
                    if (CallCardManager.getInstance().bannerPic != null) {
                        rechargeView!!.bannerImage.setVisibility(View.VISIBLE)

                        val context: Context = rechargeView!!.context
                        val url = CallCardManager.getInstance().bannerPic

                        val image = rechargeView!!.bannerImage
                        // The view is tagged with the url, or with its own hashCode when the url
                        // is empty.
                        if (TextUtils.isEmpty(url)) image.setTag(image.hashCode()) else image.setTag(
                            url)

                        // Glide loads "" when the url is empty; RoundedCorners(20) rounds the
                        // corners by 20 pixels.
                        Glide.with(context)
                            .load(if(TextUtils.isEmpty(url)) "" else OssUrl(url!!))
                            .apply(ImageOptions.withTransform(RoundedCorners(20)))
                            .into(image)
                        image.setOnClickListener(ClickDispatcher(rechargeView!!, 2))
                    }
                }
            }
        }
        window.setEnterTransition(Fade())
        window.setExitTransition(Fade())
    }

    final override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            val hub = ChatListenerHub.Holder.instance
            val coinsListener = presenter!!.coinsListener
            // The listener is removed while holding the hub object's own monitor.
            synchronized(hub) {
                if (coinsListener != null) {
                    hub.listeners.remove(coinsListener)
                }
            }
            // PromotionManager removes this listener by identity.
            PromotionManager.Holder.instance.removeListener(presenter!!.promotionListener)
            DialogHelper.Holder.instance.dialog = null
        }
    }

    /**
     * Replaces the default exit animation with a slide-out, and prints any failure instead of
     * throwing it.
     */
    final override fun finish() {
        super.finish()
        try {
            overridePendingTransition(0, R.anim.iyh_slide_out_bottom)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back goes through finish so that it uses the same exit animation.
     */
    final override fun onBackPressed() {
        finish()
    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * context must be an Activity: the casts below throw otherwise. The extra keys match those
         * read in onCreate, and new_pay_source is added only when it is non-null and non-empty.
         */
        @JvmStatic
        fun start(
            context: Context,
            isInitiative: Boolean,
            source: String?,
            sourceExt: String?,
            hierarchy: Int,
            newPaySource: String?
        ) {
            val payIntent = Intent(context, IyhRechargeAty::class.java)
            payIntent.putExtra("isInitiative", isInitiative)
            payIntent.putExtra("source", source)
            payIntent.putExtra("source_ext", sourceExt)
            payIntent.putExtra("hierarchy", hierarchy)
            if (newPaySource != null && newPaySource.length != 0) {
                payIntent.putExtra("new_pay_source", newPaySource)
            }
            context.startActivity(payIntent,
                ActivityOptions.makeSceneTransitionAnimation(context as Activity)
                    .toBundle())
            try {
                (context as Activity).overridePendingTransition(R.anim.iyh_slide_in_bottom,
                    R.anim.iyh_slide_out_bottom)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
