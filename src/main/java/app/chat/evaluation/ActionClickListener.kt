/*
 * One click handler shared by several screens, where kind decides what target is and what happens.
 * Kinds 0 and 1 finish an activity, and 2 calls selectAnchorTab on the home activity. Any other
 * value starts a payment from a TppView. That path reads the selected channel and sends card
 * channels to a guide dialog or the purchase dialog. Other channels get a computed coin label,
 * logged events, a blocking loading dialog and an order created through one of two server calls.
 */
package app.chat.evaluation

import android.text.TextUtils
import android.view.View
import api.ErrorBodyConsumer
import api.ResultErrorConsumer
import api.RpcServiceTwo
import api.UserRequests
import app.account.AccountManager
import app.billing2.DialogHelper
import app.config.StrategyManager
import app.net.EventType
import app.net.KeepAliveStrategy
import app.pay.BillingOrderCallback
import app.pay.PayManager
import app.pay.PaymentOrderCallback
import app.purchase.PurchaseTracker
import app.ui.LoadingDialog
import app.ui.ToastUtils2
import network.ApiClientFactory
import network.EnvConfig
import callcard.CallCardManager
import com.miritix.biz.business.customer.CSAvtivity
import com.miritix.biz.business.home.IyhHomeAty
import com.miritix.biz.business.home.match.MatchFragment
import com.miritix.biz.business.pay.purchase.tpp.mvp.TppView
import com.ov.base.log.PartyPayment
import com.ov.base.log.ThirdPartyPaymentEventLog
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R
import app.http.JsonBody
import app.schedulers.IoScheduler
import json.JsonMapper
import app.thread.ThreadPool
import java.util.UUID

/**
 * target must match kind: EvaluationViewImpl for 0, CSAvtivity for 1, MatchFragment for 2, and
 * TppView for anything else; a mismatch throws ClassCastException in onClick.
 */
class ActionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as EvaluationViewImpl).activity.finish()
            }
            1 -> {
                val activity: CSAvtivity = target as CSAvtivity
                activity.finish()
                return
            }
            2 -> {
                val fragment: MatchFragment = target as MatchFragment
                // Any failure to reach IyhHomeAty, including a host activity of another type, is
                // caught and printed, so the click then does nothing.
                try {
                    val aty = fragment.getActivity() as IyhHomeAty
                    aty.selectAnchorTab()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val tppview = target as TppView
                val mDisplayChannel = tppview.selectedChannel
                // With no selected channel the click does nothing.
                mDisplayChannel ?: return
                val payChannel = mDisplayChannel.payChannel
                // Card channels go to a guide dialog or the purchase dialog; every other channel
                // creates an order below.
                when (CallCardManager.isCardChannel(payChannel)) {
                    true -> {
                        val presenter = tppview.presenter
                        val bean = presenter.guideBean
                        // A guide bean with nativeRechargeRedirect 0 shows only the presenter's
                        // dialog, if one exists, and logs no events.
                        if (bean != null && bean.nativeRechargeRedirect == 0) {
                            val dialog2 = presenter.dialog
                            if (dialog2 != null) {
                                dialog2.show()
                            }
                        } else {
                            // Otherwise the purchase dialog opens with the coin calculator's
                            // product data, followed by a trace event and a "pay_gp" payment
                            // event.
                            val instance = DialogHelper.PurchaseCoordinatorHolder.instance
                            instance.showPurchaseDialog(
                                presenter.activity,
                                presenter.coinCalculator.name,
                                presenter.coinCalculator.rate,
                                presenter.coinCalculator.thirdPartyEnabled,
                                presenter.coinCalculator.extraB,
                                presenter.coinCalculator.extraA
                            )
                            val tracker = PurchaseTracker.SingletonHolder.instance
                            val source = tracker.source
                            val sourceExt = tracker.source_ext
                            KeepAliveStrategy.log(
                                EventType.TppTraceEvent,
                                PartyPayment("continue", "payment dialog", "GP")
                            )
                            val coinCalculator = presenter.coinCalculator
                            val sb = StringBuilder()
                            // The displayed amount is base plus bonus coins: coinRatio 100 and
                            // bonusCoin 20 give "120 Coins", which is stored on the calculator
                            // before it is logged.
                            val coinRatio = coinCalculator.coinRatio + coinCalculator.bonusCoin
                            sb.append(coinRatio)
                            sb.append(" Coins")
                            coinCalculator.currency = sb.toString()
                            KeepAliveStrategy.log(
                                EventType.ThirdPartyPaymentEvent,
                                ThirdPartyPaymentEventLog(
                                    "pay_gp",
                                    coinCalculator.name,
                                    "" + coinCalculator.rate,
                                    coinCalculator.currency,
                                    "",
                                    source,
                                    sourceExt
                                )
                            )
                        }
                    }
                    else -> {
                        val presenter = tppview.presenter
                        val bean2 = mDisplayChannel
                        // The CC channel needs an email on file; userInfo must be non-null here
                        // because of the !! in this check.
                        when (TextUtils.equals(bean2.payChannel, "CC") &&
                            TextUtils.isEmpty(AccountManager.accountInfo.userInfo!!.email)) {
                            true -> {
                                ToastUtils2.showToast(
                                    presenter.activity,
                                    R.drawable.ic_toast_warn,
                                    1,
                                    "In order to ensure the process of receiving bills, you need to confirm your email address first."
                                )
                                // Shows the email input (0 is View.VISIBLE) and returns before any
                                // order or loading dialog.
                                presenter.view.emailLayout.setVisibility(0)
                                return
                            }
                            else -> {
                                val instance2 = PayManager.InstanceHolder.instance
                                val activity = presenter.activity
                                val tracker = PurchaseTracker.SingletonHolder.instance
                                val source = tracker.source
                                val sourceExt = tracker.source_ext
                                UUID.randomUUID().toString()
                                val chain = instance2.payService
                                val coinRatio3 = chain.coinRatio
                                // The promotion flag picks which strategy discount applies; the
                                // larger of that and presentCoin is then used as a percentage
                                // bonus on coinRatio.
                                val discountRate = when (chain.usePromotion) {
                                    true -> StrategyManager.Holder.instance.getStrategy().lpPromotionDiscount
                                    else -> StrategyManager.Holder.instance.getStrategy().lpDiscount
                                }
                                val maxDiscount = Math.max(discountRate, chain.presentCoin)
                                val StringBuilderInstance = StringBuilder()
                                // Example: coinRatio 200, lpDiscount 10 and presentCoin 15 give a
                                // max of 15, then 15 * 200 / 100 = 30, so currency becomes "230
                                // Coins".
                                val discount = maxDiscount * coinRatio3 / 100
                                val add = discount + coinRatio3
                                StringBuilderInstance.append(add)
                                StringBuilderInstance.append(" Coins")
                                chain.currency = StringBuilderInstance.toString()
                                val eventLog = ThirdPartyPaymentEventLog(
                                    "pay_lp",
                                    chain.name,
                                    "" + chain.rate,
                                    chain.currency,
                                    "",
                                    source,
                                    sourceExt
                                )
                                KeepAliveStrategy.log(EventType.ThirdPartyPaymentEvent, eventLog)
                                // The loading dialog is set up for this activity before it is
                                // shown as non-cancelable while the order request starts.
                                LoadingDialog.init(activity)
                                LoadingDialog.ActivityHelperHolder.INSTANCE.showNonCancelable()
                                // PP orders go through updateAgentListPPOrder with a JSON body;
                                // every other channel goes through UserRequests.createOrder.
                                when (bean2.payChannel.equals("PP")) {
                                    true -> {
                                        val ppArgs = CommonBean.IyhCreatePPArgs()
                                        ppArgs.goodsCode = chain.name
                                        ppArgs.payChannel = bean2.payChannel
                                        // Unlike the order path below, source is copied here even
                                        // when extraA is empty.
                                        ppArgs.source = chain.extraA
                                        ppArgs.isApp = chain.flagged
                                        ppArgs.userId = chain.channelCode
                                        TextUtils.isEmpty(chain.extraA)
                                        val paymentOrderCallback = PaymentOrderCallback(activity, bean2)
                                        // The args are serialized with the shared Gson instance;
                                        // the request runs on IoScheduler.scheduler, and both
                                        // success and error go to PaymentOrderCallback.
                                        val json = JsonMapper.gson.toJson(ppArgs)
                                        val createRetrofit = ApiClientFactory.Holder.instance
                                        val evaluationViewImpl = EnvConfig.Holder.instance
                                        when (evaluationViewImpl.isProduction()) {
                                            true -> "https://app.backend.example"
                                            else -> when (evaluationViewImpl.isTest()) {
                                                true -> "https://test-app.backend.example"
                                                else -> ""
                                            }
                                        }.let { createRetrofit.getRetrofit(it) }.create(RpcServiceTwo::class.java).updateAgentListPPOrder(
                                            JsonBody.create(json)
                                        ).subscribeOn(IoScheduler.scheduler).observeOn(ThreadPool.mainThread()).subscribe(
                                            ResultErrorConsumer(1, paymentOrderCallback),
                                            ErrorBodyConsumer(1, paymentOrderCallback)
                                        )
                                    }
                                    else -> {
                                        val orderArgs = CommonBean.IyhCreateOrderArgs()
                                        orderArgs.goodsCode = chain.name
                                        orderArgs.payChannel = bean2.payChannel
                                        orderArgs.entry = chain.extraB
                                        // Only CC orders carry an email; a missing account or
                                        // userInfo gives an empty string.
                                        if (TextUtils.equals(bean2.payChannel, "CC")) {
                                            val accountInfo = AccountManager.accountInfo
                                            val email = when (accountInfo == null || accountInfo.userInfo == null) {
                                                true -> ""
                                                else -> accountInfo.userInfo!!.email
                                            }
                                            orderArgs.email = email
                                        }
                                        // source is set only when extraA has text, so an empty
                                        // extraA leaves the args' default.
                                        if (!TextUtils.isEmpty(chain.extraA)) {
                                            orderArgs.source = chain.extraA
                                        }
                                        UserRequests.createOrder(orderArgs, BillingOrderCallback(activity, bean2))
                                    }
                                }
                                // This trace event is logged for PP and all other channels once
                                // the order request has started.
                                KeepAliveStrategy.log(
                                    EventType.TppTraceEvent,
                                    PartyPayment("continue", "payment dialog", bean2.payChannel)
                                )
                            }
                        }
                        return
                    }
                }
            }
        }
    }
}
