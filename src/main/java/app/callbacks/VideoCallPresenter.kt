/*
 * Runs one video call screen. On construction it takes the call record handed over through
 * ParamCache, resolves the peer, and starts loading the peer's profile and special gifts into the
 * view. The view calls back into it for camera, mute, report, chat, gift and recharge actions.
 * Chat text is sent both over the socket client and as a RongIM command message, and every gift
 * flow ends by posting a chat line that describes the gift. Engine events arrive through
 * callListener, whose hang-up leads into endCall. endCall, hangUp and reportCallStarted each guard
 * themselves with a one-shot flag, so repeated triggers run their work only once, and hangUp
 * finishes the activity.
 */
package app.callbacks

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import api.UserRequests
import app.account.AccountManager
import app.attribution.AppConfig
import app.attribution.CallSession
import app.attribution.VideoCallEventListener
import app.beltanix.CloseCameraConfigCallback
import app.call.service.CallPeerResolver
import app.call.video.VideoCallView
import app.camera.CameraVipManager
import app.chat.ConfirmDialog
import app.config.StrategyManager
import app.gift.GiftCatalog
import app.gift.GiftImageLoader
import app.gift.GiftSender
import receive.GiftReceiveCallback
import app.gift.dialog.GiftDialog
import app.hyperlink.MessageCounter
import app.im.ImClient
import app.loader.ResourceManager
import app.net.EventType
import app.net.KeepAliveStrategy
import app.params.ParamCache
import io.reactivex.disposables.CompositeDisposable
import tracking.Tracker
import app.thread.ThreadPool
import app.ui.ToastUtils2
import app.ui.UiUtils
import app.ui.report.ReportCallback
import app.ui.report.ReportDialog
import app.upload.PreferencesHelper
import app.user.FriendAddCallback
import app.user.UserInfoCache
import callback.ReceiveValueDispatcher
import com.miritix.base.App
import com.miritix.base.view.BaseAty
import com.miritix.biz.business.call.endcall.mvp.IyhEndCallAty
import com.miritix.biz.business.call.review.ReviewInAppAty
import com.miritix.biz.business.call.video.WishlistItemVO
import com.miritix.biz.business.pay.purchase.recharge.mvp.IyhRechargeAty
import com.miritix.biz.widget.packa.IyhConversationMsgRecyclerView
import com.google.gson.JsonObject
import com.ov.base.log.LivCallEvent
import com.ov.network.biz.entity.CommonBean.IyhGiftReceive
import com.ov.network.biz.entity.CommonBean.IyhGiftSend
import com.ov.network.biz.entity.CommonBean.IyhVideoCall
import com.ov.network.biz.entity.CommonBean.UserInfo
import com.ixrorex.chat.R
import dialog.RecommendDialog
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.CommandMessage
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import ta.VideoCallState

/**
 * The methods cast view to VideoCallView before touching widgets, so view must hold a
 * VideoCallView even though it is typed as the contract; any other implementation would make those
 * casts throw.
 */
class VideoCallPresenter(
    @JvmField var activity: BaseAty,
    callView: VideoCallView,
) : VideoCallActions {

    @JvmField
    var view: VideoCallViewContract = callView

    // 通话流水 ID（创建时生成一次）
    @JvmField
    val sessionId: String = UUID.randomUUID().toString()

    /**
     * Set once in init from ParamCache; it stays null when the intent has no provider id or the
     * cache has no entry for that id.
     */
    @JvmField
    var videoCall: IyhVideoCall? = null
    /**
     * Its engine serves camera switching, muting and teardown in hangUp, which marks the session
     * destroyed so the engine is destroyed once.
     */
    @JvmField
    var callSession: CallSession? = null
    @JvmField
    var disposables = CompositeDisposable()
    /**
     * The value last pushed to engine.setMuted by toggleMute; isMuted returns it and cameraClosed
     * reads and writes it.
     */
    @JvmField
    var muted = false
    /**
     * The flag that CallUserInfoCallback sets at the call's start under this name is muted itself:
     * true while the user's camera is on; toggleMute turns it over and isMuted shows it.
     */
    var cameraClosed: Boolean
        get() = muted
        set(value) {
            // Writes straight into muted, so setting cameraClosed also changes what isMuted
            // reports and what the next toggleMute flips from.
            muted = value
        }
    /**
     * Read from the call record in init, with a null flag counted as false, and forwarded to the
     * service report in reportCallStarted.
     */
    @JvmField
    var isMatchType = false
    /**
     * Besides the service report, a true value together with the view's shouldShowTips sends
     * endCall down its short path with no follow-up screen.
     */
    @JvmField
    var isGoddessMatch = false
    /**
     * Resolved from the call record in init; used as the target for chat messages, reports, friend
     * requests, recharge and gifts.
     */
    @JvmField
    var peerUserId: String? = null
    /**
     * When null, gift messages use an empty nickname and endCall skips both the recharge screen
     * and the end-call screen.
     */
    @JvmField
    var remoteUser: UserInfo? = null
    /**
     * Handed to GiftDialog as its gift list when the panel opens.
     */
    @JvmField
    val giftList = ArrayList<IyhGiftSend>()
    /**
     * Zero until onConnected runs. endCall opens the end-call screen only when it is positive and
     * at least 20000 ms have passed; for example, connecting at 1000 and ending at 25000 gives
     * 24000, which qualifies.
     */
    @JvmField
    var callStartTime = 0L
    /**
     * One-shot guard for reportCallStarted, which both endCall and hangUp reach.
     */
    @JvmField
    var callStatsReported = false
    /**
     * Makes sure engine teardown and the chatroom exit log happen once, even if hangUp's own guard
     * were bypassed.
     */
    @JvmField
    var chatroomExited = false
    @JvmField
    var hangUpHandled = false
    @JvmField
    var endCallHandled = false
    /**
     * Set true just before a gift request; while it is true, both sendGift and askForGift return
     * at once.
     */
    @JvmField
    var giftSending = false

    /**
     * Receives engine events; the connect and hang-up callbacks do nothing once the activity has
     * finished.
     */
    @JvmField
    val callListener: VideoCallEventListener =
        object : VideoCallEventListener {
            override fun onConnected() {
                if (!activity.atyIsFinished()) {
                    callStartTime = System.currentTimeMillis()
                    // The service's isCalling flag decides whether the join is logged as caller or
                    // callee.
                    val isCaller = AppConfig.getService().isCalling
                    KeepAliveStrategy.log(
                        EventType.LiveCallEvent,
                        LivCallEvent(
                            videoCall!!.channelName,
                            "chatroom",
                            if (isCaller) "caller" else "callee",
                            "user join"
                        )
                    )
                }
            }

            override fun bindLocalView(surfaceView: View) {
                val videoCallView = this@VideoCallPresenter.view as VideoCallView
                // The container is cleared first so a rebind replaces the previous surface instead
                // of stacking a second one.
                videoCallView.remoteViewContainer.removeAllViews()
                videoCallView.remoteViewContainer.addView(
                    surfaceView,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }

            override fun bindRemoteView(surfaceView: View) {
                val videoCallView = this@VideoCallPresenter.view as VideoCallView
                videoCallView.localViewContainer.removeAllViews()
                videoCallView.localViewContainer.addView(
                    surfaceView,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }

            // A remote hang-up goes through endCall, whose guard ignores it if the call is already
            // ending.
            override fun OnHangup() {
                if (!activity.atyIsFinished()) {
                    endCall("remote user left")
                }
            }

            override fun OnError() {
            }

            override fun onTimeout() {
            }
        }

    init {
        // 通话参数由启动方暂存在 ParamCache 中，取出后即移除
        val providerId = activity.intent.getStringExtra("video_call_provider_id")
        val paramCache = ParamCache.Holder.INSTANCE
        // The entry is removed as it is read, so the handed-over parameters are consumed once; a
        // second presenter for the same id gets null.
        val provided: Any? = if (providerId == null) null else paramCache.params.remove(providerId)
        // A null value passes through the nullable cast, while a non-null value of another type
        // would throw ClassCastException here.
        val call = provided as IyhVideoCall?
        videoCall = call
        if (call != null) {
            // Comparing with true turns a null Boolean into false.
            isMatchType = call.isMatchType == true
            isGoddessMatch = videoCall!!.isGoddessMatch == true
            val peer = CallPeerResolver.getPeerUserId(videoCall!!)
            peerUserId = peer
            val channelName = videoCall!!.channelName
            val videoCallView = this.view as VideoCallView
            val giftAskView = videoCallView.giftAskView
            giftAskView.callId = peer
            val userInfoCache = UserInfoCache.InstanceHolder.INSTANCE
            // The peer profile is requested twice: here for the gift-ask view, and below with the
            // second argument true through a dispatcher that is given this presenter.
            userInfoCache.loadUserInfo(peer, false, CallUserInfoCallback(giftAskView, 1))
            giftAskView.roomId = channelName
            giftAskView.chatType = "chatting"
            giftAskView.avatarImage = videoCallView.giftAnimationView
            (this.view as VideoCallView).conversationView.setChannelName(videoCall!!.channelName)
            userInfoCache.loadUserInfo(
                peerUserId,
                true,
                ReceiveValueDispatcher(this, 1)
            )
            // Special gifts for the peer are fetched with a callback that also holds this
            // presenter.
            GiftCatalog.fetchSpecialGifts(DispatchingCallback(this, 0), peer)
        }
    }

    override fun switchCamera() {
        callSession!!.engine.switchCamera()
    }

    override fun toggleMute() {
        val isMuted = muted.not()
        // The engine is updated before the field, so if setMuted throws, muted keeps its old
        // value.
        callSession!!.engine.setMuted(isMuted)
        muted = isMuted
    }

    override fun showReportDialog() {
        val reportedUserId = this.peerUserId
        ReportDialog(activity, ReportCallback(reportedUserId)).show()
    }

    /**
     * Confirming ends the call with reason "close"; closing the dialog does nothing, so the call
     * goes on. All three labels come from ResourceManager keys.
     */
    override fun showHangUpConfirm() {
        val resourceManager = ResourceManager
        val content = resourceManager.getString("chat_handup_reconfirm")
        val recommendDialog = RecommendDialog(
            activity,
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onClose() {
                }

                override fun onConfirm() {
                    endCall("close")
                }
            }
        )
        val contentView = recommendDialog.contentView
        (contentView.findViewById<View>(R.id.tv_content) as TextView).text = content
        (contentView.findViewById<View>(R.id.close) as TextView).text =
            resourceManager.getString("dlg_report_cancel")
        (contentView.findViewById<View>(R.id.confirm) as TextView).text =
            resourceManager.getString("confirm")
        contentView.setBackground(
            UiUtils.createRoundedDrawable(
                recommendDialog.getContext(),
                -1,
                10
            )
        )
        recommendDialog.show()
    }

    override fun addFriend() {
        val peerUserId = this.peerUserId
        val resultHandler = FriendAddResultHandler(this, 0)
        val disposable = UserRequests.addFriend(peerUserId, FriendAddCallback(resultHandler))
        // The request's disposable goes into the activity's dipContainer, so the request is held
        // by the activity that issued it.
        activity.dipContainer.add(disposable)
    }

    override fun openRecharge() {
        // The recharge screen starts from App.getTopActivity() rather than from this presenter's
        // activity.
        IyhRechargeAty.start(
            App.getTopActivity()!!,
            true,
            "chatting",
            peerUserId,
            2,
            "chatting"
        )
    }

    override fun sendTextMessage(text: String) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        sendChatMessage(text)
    }

    /**
     * Sends one text over two channels, then echoes it locally. The socket payload carries
     * toUserId; the Rong payload wraps fromUserId, content and the same timestamp string inside an
     * onChat command envelope.
     */
    fun sendChatMessage(content: String) {
        if (TextUtils.isEmpty(content)) {
            return
        }
        val jSONObject = JSONObject()
        val currentTimeMillis = System.currentTimeMillis().toString() + ""
        try {
            jSONObject.put("toUserId", this.peerUserId)
            jSONObject.put("content", content)
            jSONObject.put("timestamp", currentTimeMillis)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val tcpImClient = ImClient.instance
        // The socket send is skipped if the socket client has no connection yet.
        val connection = tcpImClient.connection
        if (connection != null && !connection.closed) {
            connection.socket!!.emit("messageEvent", jSONObject)
        }

        val userId2 = AccountManager.getUserId2()
        val str = this.peerUserId
        val jsonObject3 = JsonObject()
        jsonObject3.addProperty("fromUserId", userId2)
        jsonObject3.addProperty("content", content)
        jsonObject3.addProperty("timestamp", currentTimeMillis)
        val jsonObject = JsonObject()
        jsonObject.addProperty("code", "200")
        val messageCounter = MessageCounter.Holder.INSTANCE
        // The command id is "rc", then the current millis, then the incremented shared sequence;
        // at millis 5000 with the sequence going from 5 to 6, it is "rc50006".
        jsonObject.addProperty(
            "commandId",
            StringBuilder("rc").append(System.currentTimeMillis()).append(++messageCounter.sequence).toString()
        )
        jsonObject.addProperty("command", "onChat")
        jsonObject.add("data", jsonObject3)
        val message =
            Message.obtain(
                str,
                Conversation.ConversationType.PRIVATE,
                CommandMessage.obtain(
                    "messageEvent",
                    jsonObject.toString()
                )
            )
        // The send passes no push texts and no callback, so its result is not observed here.
        RongIMClient.getInstance()
            .sendMessage(message, null as String?, null as String?, null as IRongCallback.ISendMessageCallback?)
        // This check runs after both sends, so an empty own user id skips only the local echo,
        // which is replaced by an error toast.
        if (TextUtils.isEmpty(userId2)) {
            ToastUtils2.showErrorToast(
                App.instance,
                ResourceManager.getString("addmessage_failed")
            )
            return
        }
        val videoCallView = view as VideoCallView
        // The echoed entry gets a fresh timestamp, not the one put into the sent payloads.
        videoCallView.conversationView.addMessage(
            IyhConversationMsgRecyclerView.Message2(
                userId2, false, content,
                System.currentTimeMillis().toString() + ""
            )
        )
        // 0 equals View.VISIBLE, so the conversation list is shown once it has a message.
        videoCallView.conversationView.setViewVisibility(0)
    }

    /**
     * Quick gift: quantity 1 with the fast-give source. It skips the send while another send is in
     * flight, or when the code or price is missing. On receipt it shows and animates the gift, and
     * on report it posts a chat line using the count from the callback.
     */
    override fun sendGift(mObject: IyhGiftSend) {
        if (giftSending) return
        val giftCode = mObject.code
        val giftCategory = mObject.name
        val coinPrice = mObject.coinPrice
        if (videoCall != null && TextUtils.isEmpty(videoCall!!.channelName)) return
        if (giftCode == null || TextUtils.isEmpty(giftCode) || coinPrice == null) {
            return
        }
        if (giftSending) return
        giftSending = true
        GiftSender.sendGift(
            "chatting",
            sessionId,
            giftCode,
            1,
            giftCategory,
            coinPrice,
            peerUserId,
            videoCall!!.channelName,
            "call_fast_give",
            "chatting_gift",
            object : GiftReceiveCallback {
                override fun onGiftReceive(iyhGiftReceive: IyhGiftReceive, i: Int) {
                    (this@VideoCallPresenter.view as VideoCallView).showGiftReceived(iyhGiftReceive)
                    GiftImageLoader.showReceivedGift(
                        App.instance,
                        iyhGiftReceive,
                        (this@VideoCallPresenter.view as VideoCallView).giftAnimationView
                    )
                }

                override fun onReport(iyhGiftReceive: IyhGiftReceive, i: Int) {
                    sendGiftMessage(i, giftCode)
                }
            },
            FlagAndUserCallback(this, 0)
        )
    }

    /**
     * Builds the chat line for a gift and sends it through sendChatMessage. With count 3 and code
     * rose, the text ends "gift %#rose%# x3"; with count 1 it reads "a gift %#rose%#". A missing
     * remote user leaves the nickname empty.
     */
    fun sendGiftMessage(
        giftCount: Int,
        giftCode: String?
    ) {
        val nickname: String?
        val userInfo: UserInfo? = this.remoteUser
        nickname = if (userInfo != null) {
            userInfo.nickname
        } else {
            ""
        }
        this.sendChatMessage(
            if (giftCount > 1) {
                "${AccountManager.getNickname2()} sends $nickname gift %#$giftCode%# x$giftCount"
            } else {
                "${AccountManager.getNickname2()} sends $nickname a gift %#$giftCode%#"
            }
        )
    }

    /**
     * Same guards as sendGift, but it sends the item's giveCount with wishlist sources, and on
     * receipt it also updates the wishlist.
     */
    override fun askForGift(mObject: IyhGiftSend) {
        if (giftSending) return
        val giftCode = mObject.code
        val giftCategory = mObject.name
        val coinPrice = mObject.coinPrice
        val giveCount = mObject.giveCount
        if (videoCall != null && TextUtils.isEmpty(videoCall!!.channelName)) {
            return
        }
        if (giftCode == null || TextUtils.isEmpty(giftCode) || coinPrice == null) {
            return
        }
        if (giftSending) return
        giftSending = true
        GiftSender.sendGift(
            "chatting",
            sessionId,
            giftCode,
            giveCount,
            giftCategory,
            coinPrice,
            peerUserId,
            videoCall!!.channelName,
            "call_wishlist",
            "video_ask_for_gift",
            object : GiftReceiveCallback {
                override fun onGiftReceive(data: IyhGiftReceive, i: Int) {
                    (view as VideoCallView).showGiftReceived(data)
                    GiftImageLoader.showReceivedGift(
                        App.instance,
                        data,
                        (view as VideoCallView).giftAnimationView
                    )
                    val videoCallView = view as VideoCallView
                    if (data.giftCode != null) {
                        val giftAskView = videoCallView.giftAskView
                        if (giftAskView != null) {
                            val receivedCode = data.giftCode
                            val wishlistItem = giftAskView.pendingGift
                            if (wishlistItem != null) {
                                val gift = wishlistItem.gift
                                // The pending asked-for gift is marked as given only when its code
                                // matches the received code.
                                if (gift != null && receivedCode == gift.code) {
                                    giftAskView.pendingGift.isGive = true
                                }
                            }
                            val wishlistAdapter = videoCallView.wishlistAdapter
                            val removedCode = data.giftCode
                            val wishlistLayout = videoCallView.wishlistLayout
                            val items = wishlistAdapter.data
                            // 从心愿单中移除已送出的礼物
                            for (index in items.size - 1 downTo 0) {
                                if ((items[index] as WishlistItemVO).component1().code == removedCode) {
                                    wishlistAdapter.removeAt(index)
                                }
                            }
                            // Once the wishlist is empty it slides out, but only if it is not
                            // already invisible, so the out animation plays a single time.
                            if (items.isEmpty() && wishlistLayout.visibility != View.INVISIBLE) {
                                wishlistLayout.startAnimation(
                                    AnimationUtils.loadAnimation(App.instance, R.anim.video_chat_wishlist_out)
                                )
                                wishlistLayout.visibility = View.INVISIBLE
                            }
                            // In the review package the wishlist is hidden whatever it still
                            // holds.
                            if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) {
                                wishlistLayout.visibility = View.INVISIBLE
                            }
                        }
                    }
                }

                override fun onReport(data: IyhGiftReceive, i: Int) {
                    sendGiftMessage(i, giftCode)
                }
            },
            FlagAndUserCallback(
                this,
                0
            )
        )
    }

    override fun showGiftPanel() {
        GiftDialog(
            this.activity,
            this.peerUserId,
            this.videoCall!!.channelName,
            "call_gift_panel",
            "chatting",
            this.giftList,
            object : GiftReceiveCallback {
                // The callback's code argument is used as the gift count of the chat line.
                override fun onReport(result: IyhGiftReceive, code: Int) {
                    sendGiftMessage(code, result.giftCode)
                }

                override fun onGiftReceive(selectedGift: IyhGiftReceive, index: Int) {
                    (this@VideoCallPresenter.view as VideoCallView).showGiftReceived(selectedGift)
                }
            }
        ).show()
    }

    override fun isMuted(): Boolean {
        return muted
    }

    override fun refreshCamera() {
        initCameraViews()
    }

    /**
     * The switch button is shown only when the strategy allows the rear camera, but rear camera
     * info is loaded in every case. The close-camera button and its config load only when either
     * close flag is set.
     */
    fun initCameraViews() {
        val strategyManager = StrategyManager.Holder.instance
        if (strategyManager.getStrategy().isIsCallRearCamera()) {
            (view as VideoCallView).cameraSwitchView.visibility = View.VISIBLE
        }
        val cameraVipManager = CameraVipManager
        cameraVipManager.loadRearCameraInfo(RearCameraCallback(0), true)
        val iyhTipsCenterStrategy = strategyManager.getStrategy()
        if (iyhTipsCenterStrategy.isCloseCamera || iyhTipsCenterStrategy.isCallCameraClose) {
            (view as VideoCallView).cameraCloseView.visibility = View.VISIBLE
            cameraVipManager.loadCloseCameraConfig(CloseCameraConfigCallback())
        }
    }

    override fun onGiftSent(giftCount: Int, giftCode: String) {
        sendGiftMessage(giftCount, giftCode)
    }

    /**
     * Runs once per presenter; it passes 1, the channel, the peer and both match flags to the
     * service's hangUp.
     */
    fun reportCallStarted() {
        if (callStatsReported) {
            return
        }
        callStatsReported = true
        val peer = CallPeerResolver.getPeerUserId(
            videoCall!!
        )
        AppConfig.getService().hangUp(
            1,
            videoCall!!.channelName,
            peer,
            isMatchType,
            isGoddessMatch
        )
    }

    /**
     * Picks what follows the call. A goddess match with tips reports and hangs up only. Otherwise,
     * unless the reason is "permission", the order is: the review screen first, then recharge for
     * users who have not recharged, then the end-call screen after 20 s of connection.
     */
    fun endCall(reason: String?) {
        if (endCallHandled) return
        endCallHandled = true
        var eventPage = "endCall"

        if (this.isGoddessMatch && (view as VideoCallView).shouldShowTips) {
            eventPage = "endCall_goddessMatch"
            // This path schedules no EndCallTask, unlike the other paths.
            reportCallStarted()
            hangUp(reason, false)
        } else {
            if ("permission" != reason) {
                reportCallStarted()
                hangUp(reason, false)

                // 1️⃣ 评分页优先
                if (PreferencesHelper.getUserPreferences(activity).getBoolean("review_inapp", true)
                    && !StrategyManager.Holder.instance
                        .getStrategy()
                        .isIsReviewPkg
                ) {
                    val context = this.activity
                    context.startActivity(Intent(context, ReviewInAppAty::class.java))
                    // The preference is cleared after launch, so the review screen shows at most
                    // once while the stored preference lasts.
                    PreferencesHelper.getUserPreferences(activity).edit().putBoolean("review_inapp", false).apply()

                } else {
                    val userInfo = remoteUser

                    // 2️⃣ 未充值先去充值
                    if (!AccountManager.hasRecharged() && userInfo != null) {
                        val context = this.activity
                        val nickname = userInfo.nickname
                        val userId = userInfo.userId
                        val intent = Intent(context, IyhRechargeAty::class.java)
                        intent.putExtra("nickName", nickname)
                        intent.putExtra("source", "after_free_call")
                        intent.putExtra("new_pay_source", "after_free_call")
                        intent.putExtra("source_ext", userId)
                        context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context).toBundle())
                        try {
                            // The slide override is wrapped in try so a failure there only prints
                            // and does not abort endCall.
                            context.overridePendingTransition(R.anim.iyh_slide_in_bottom, R.anim.iyh_slide_out_bottom)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (callStartTime > 0 && System.currentTimeMillis() - callStartTime >= 20_000) {
                        // 3️⃣ 通话满 20 秒才进入结束页
                        val user = remoteUser
                        if (user != null) {
                            val context = this.activity
                            val intent = Intent(context, IyhEndCallAty::class.java)
                            val bundle = Bundle()
                            bundle.putString("user_id", peerUserId)
                            bundle.putString("nick_name", user.nickname)
                            bundle.putString("avatar_url", user.avatarThumbUrl)
                            bundle.putString("channel_name", videoCall!!.channelName)
                            // A null gender is sent as 0.
                            bundle.putInt("gender", user.gender ?: 0)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                            try {
                                context.overridePendingTransition(R.anim.iyh_slide_in_bottom, R.anim.iyh_slide_out_bottom)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                // Although the "permission" path calls only hangUp, hangUp with isPay false still
                // runs reportCallStarted.
                hangUp(reason, false)
            }
            // EndCallTask runs 700 ms later on the thread pool, after hangUp has already called
            // finish().
            ThreadPool.getInstance().schedule(
                EndCallTask(this, reason),
                700L,
                TimeUnit.MILLISECONDS
            )
        }
        // Logged on every first call, with eventPage marking the goddess path.
        Tracker.pageEvent.accept(eventPage)
    }

    /**
     * Logs the hang event, reports unless isPay is true, then tears down the engine, clears its
     * listener and finishes the activity. It runs once.
     */
    fun hangUp(reason: String?, isPay: Boolean) {
        if (hangUpHandled) return
        hangUpHandled = true
        KeepAliveStrategy.log(
            EventType.LiveCallEvent,
            LivCallEvent(
                videoCall!!.channelName, "hang", "chatting", reason
            )
        )
        if (!isPay) {
            reportCallStarted()
        }
        if (!this.chatroomExited) {
            this.chatroomExited = true
            val cs = callSession
            if (cs != null && !cs.destroyed) {
                // The destroyed flag is set before destroy(), so any later check sees the session
                // as gone.
                cs.destroyed = true
                val engine = cs.engine
                if (engine != null) {
                    engine.destroy()
                }
            }
            KeepAliveStrategy.log(
                EventType.LiveCallEvent,
                LivCallEvent(
                    if (this.videoCall == null) "" else this.videoCall!!.channelName,
                    "chatroom",
                    "exit",
                    ""
                )
            )
        }
        // The engine's listener is cleared before finish() so no further OnHangup or onConnected
        // arrives for this finished presenter.
        (callSession?.engine as? VideoCallState)?.events = null
        this.activity.finish()
    }

}
