/*
 * Builds and wires the video-call screen. The constructor inflates one layout, caches its child
 * views in fields, loads icons and a looping SVGA gift-box animation, and attaches listener
 * objects that each receive this instance. Gift data comes from the GiftCatalog singleton. When
 * its send list is empty, the constructor asks it to load with a callback; otherwise
 * loadFastGiftList runs at once and fills the quick-gift row with up to three gifts chosen by the
 * account level's coin-price band. showGiftReceived keeps a running gift count, using tags on the
 * counter view as its state, and the companion helper either hides the soft keyboard or reveals
 * the conversation list.
 */
package app.call.video

import app.listener.ViewClickListener
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.callbacks.VideoCallActions
import app.callbacks.VideoCallListener
import app.config.StrategyManager
import app.gift.GiftCatalog
import app.keyboard.GiftSelectCallback
import app.loader.ResourceManager
import app.net.KeepAliveStrategy
import app.popup.VideoCallPopup
import app.svga.WeakVideoCallback
import app.thread.ThreadPool
import app.ui.UiUtils
import app.upload.PreferencesHelper
import com.miritix.base.view.BaseAty
import com.miritix.biz.business.call.video.FastGiveGiftItemVO
import com.miritix.biz.widget.packa.IyhConversationMsgRecyclerView
import com.miritix.biz.widget.packb.IyhEstimateTimeUpView
import com.miritix.biz.widget.packb.IyhGiftAskView
import com.miritix.biz.widget.packb.IyhGiftCountMsgView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.ov.network.biz.entity.CommonBean.IyhGiftReceive
import com.ov.network.biz.entity.CommonBean.IyhGiftSend
import com.ixrorex.chat.R
import video.GiftAskResultHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.animation.BaseAnimation
import com.chad.library.adapter.base.animation.ScaleInAnimation
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.chad.library.adapter.base.animation.SlideInLeftAnimation
import com.chad.library.adapter.base.animation.SlideInRightAnimation
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * The activity supplies the context for inflation, strings, resource loading and keyboard
 * tracking, and its finishing state is what isInvalid checks.
 */
class VideoCallView(@JvmField var activity: BaseAty) : VideoCallListener {
    @JvmField var fadeAnimator: ObjectAnimator? = null
    @JvmField var bounceAnimator: ObjectAnimator? = null
    @JvmField var presenter: VideoCallActions? = null
    @JvmField var stateHolder: HideBannerTask? = null
    @JvmField var shouldShowTips = true
    /**
     * Both adapters exist before init runs, so the constructor and loadFastGiftList can bind them;
     * each call to loadFastGiftList replaces the quick-gift adapter's data through setList.
     */
    @JvmField val fastGiveGiftAdapter = FastGiftAdapter()
    @JvmField val wishlistAdapter = WishlistGiftAdapter()
    /**
     * Filled in init from the fast_chat_countdown_tips string resource.
     */
    lateinit var countdownTips: String
    lateinit var rootView: View
    lateinit var avatarView: AppCompatImageView
    lateinit var rootLayout: ConstraintLayout
    lateinit var nicknameView: AppCompatTextView
    lateinit var locationView: AppCompatTextView
    lateinit var likeButton: AppCompatImageView
    lateinit var reportButton: AppCompatImageView
    lateinit var exitButton: AppCompatImageView
    lateinit var bottomLayout: ConstraintLayout
    lateinit var inputView: AppCompatEditText
    lateinit var inputContainer: ConstraintLayout
    lateinit var sendButton: AppCompatTextView
    lateinit var conversationView: IyhConversationMsgRecyclerView
    lateinit var giftCountView: IyhGiftCountMsgView
    lateinit var giftAnimationView: AppCompatImageView
    lateinit var giftAskView: IyhGiftAskView
    lateinit var remoteViewContainer: FrameLayout
    lateinit var lavatar: AppCompatImageView
    lateinit var localViewContainer: FrameLayout
    lateinit var callTimeView: AppCompatTextView
    lateinit var callTimeLayout: RelativeLayout
    /**
     * Unlike the other views, this one is nullable, and isInvalid treats a null value as an
     * unusable screen.
     */
    @JvmField var vipEntryBar: ConstraintLayout? = null
    lateinit var vipWelcomeView: TextView
    lateinit var vipBottomLayout: LinearLayout
    lateinit var vipUserView: TextView
    lateinit var fastGiftRecycler: RecyclerView
    lateinit var msgButton: ImageView
    lateinit var rechargeButton: ImageView
    lateinit var wishlistLayout: LinearLayout
    lateinit var wishlistRecycler: RecyclerView
    lateinit var giftBoxView: SVGAImageView
    lateinit var bottomBtnLayout: LinearLayout
    lateinit var localMarkView: View
    lateinit var cameraSwitchView: AppCompatImageView
    lateinit var cameraCloseView: AppCompatImageView
    lateinit var estimateView: IyhEstimateTimeUpView

    /**
     * Every lateinit view is assigned before updateCameraState and the listener setup run, because
     * reading a lateinit field before assignment throws UninitializedPropertyAccessException.
     */
    init {
        val popupCallback = object : VideoCallPopup.Callback {}
        this.activity = activity
        this.countdownTips = this.activity.getString(R.string.fast_chat_countdown_tips)
        // The layout is inflated with no parent and attachToRoot false, so nothing is attached
        // here; the caller gets the tree through rootView.
        val inflate = LayoutInflater.from(this.activity).inflate(R.layout.activity_vio_cal, null, false)
        this.rootView = inflate
        this.avatarView = inflate.findViewById(R.id.avatar) as AppCompatImageView
        this.rootLayout = inflate.findViewById(R.id.root) as ConstraintLayout
        this.nicknameView = inflate.findViewById(R.id.nickname) as AppCompatTextView
        this.locationView = inflate.findViewById(R.id.location) as AppCompatTextView
        this.likeButton = inflate.findViewById(R.id.friend) as AppCompatImageView
        this.reportButton = inflate.findViewById(R.id.report) as AppCompatImageView
        this.exitButton = inflate.findViewById(R.id.exit) as AppCompatImageView
        this.bottomLayout = inflate.findViewById(R.id.bottom_view) as ConstraintLayout
        this.inputView = inflate.findViewById(R.id.input) as AppCompatEditText
        this.inputContainer = inflate.findViewById(R.id.input_container) as ConstraintLayout
        this.sendButton = inflate.findViewById(R.id.send) as AppCompatTextView
        this.conversationView = inflate.findViewById(R.id.conversation_msg_rv) as IyhConversationMsgRecyclerView
        this.giftCountView = inflate.findViewById(R.id.gift_count_msg) as IyhGiftCountMsgView
        this.giftAnimationView = inflate.findViewById(R.id.gift_animation) as AppCompatImageView
        this.giftAskView = inflate.findViewById(R.id.gift_ask_view) as IyhGiftAskView
        this.remoteViewContainer = inflate.findViewById(R.id.remote_view) as FrameLayout
        this.lavatar = inflate.findViewById(R.id.ic_location) as AppCompatImageView
        // The remote video container is given a solid black background.
        this.remoteViewContainer.setBackgroundColor(Color.BLACK)
        this.localViewContainer = inflate.findViewById(R.id.local_view) as FrameLayout
        this.callTimeView = inflate.findViewById(R.id.tv_call_card_time) as AppCompatTextView
        this.callTimeLayout = inflate.findViewById(R.id.rl_call_card_time) as RelativeLayout
        this.vipEntryBar = inflate.findViewById(R.id.cl_vip_entry_bar) as ConstraintLayout
        this.vipWelcomeView = inflate.findViewById(R.id.tv_vip_welcome_content) as TextView
        this.vipBottomLayout = inflate.findViewById(R.id.ll_bottom_vip_layout) as LinearLayout
        this.vipUserView = inflate.findViewById(R.id.tv_welcome_vip_user) as TextView
        this.fastGiftRecycler = inflate.findViewById(R.id.rcv_fast_give_gift) as RecyclerView
        this.msgButton = inflate.findViewById(R.id.btn_msg) as ImageView
        this.rechargeButton = inflate.findViewById(R.id.btn_recharge_coin) as ImageView
        this.wishlistLayout = inflate.findViewById(R.id.cl_wishlist_layout) as LinearLayout
        this.wishlistRecycler = inflate.findViewById(R.id.rcv_wishlist) as RecyclerView
        this.giftBoxView = inflate.findViewById(R.id.svga_gift_box) as SVGAImageView
        this.bottomBtnLayout = inflate.findViewById(R.id.ll_bottom_btn_layout) as LinearLayout
        // The loop count is set before the asset is decoded. The parse callback is handed only a
        // WeakReference to the view, so a pending decode does not hold the view strongly.
        this.giftBoxView.setLoops(-1)
        SVGAParser(this.activity).decodeFromAssets("gift_box.svga", WeakVideoCallback(WeakReference(this.giftBoxView)))
        val view = inflate.findViewById(R.id.v_local_mark) as View
        this.localMarkView = view
        // bringToFront moves the local mark and the two camera icons to the top of their parent's
        // drawing order, so they stay above the local video content.
        view.bringToFront()
        val image = inflate.findViewById(R.id.local_view_camera_iv) as AppCompatImageView
        this.cameraSwitchView = image
        image.bringToFront()
        val image2 = inflate.findViewById(R.id.local_view_camera_close) as AppCompatImageView
        this.cameraCloseView = image2
        image2.bringToFront()

        val view2: View = inflate.findViewById(R.id.user_info)

        // The user info panel and the input container get the same rounded background style, each
        // from its own call to UiUtils.createRoundedDrawable.
        val drawable = UiUtils.createRoundedDrawable(this.activity, Color.parseColor("#70000000"), 30)
        view2.background = drawable
        this.inputContainer.background = UiUtils.createRoundedDrawable(this.activity, Color.parseColor("#70000000"), 30)
        this.estimateView = inflate.findViewById(R.id.estimate_view) as IyhEstimateTimeUpView
        val exitImageView: AppCompatImageView = this.exitButton
        val resourceManager = ResourceManager
        // These icons are loaded by asset file name through ResourceManager rather than from R
        // drawables.
        val drawableBack = resourceManager.loadImage(this.activity, "iyh_ic_back_black3.png")
        exitImageView.setImageDrawable(drawableBack)
        val avatarDrawable = resourceManager
            .loadImage(this.activity, "iyh_ic_head_female_default.png")
        this.avatarView.setImageDrawable(avatarDrawable)
        val likeDrawable = resourceManager
            .loadImage(this.activity, "iyh_ic_like2_iyhh.png")
        this.likeButton.setImageDrawable(likeDrawable)
        val locationDrawable = resourceManager
            .loadImage(this.activity, "iyh_ic_location.png")
        this.lavatar.setImageDrawable(locationDrawable)
        val imageView: AppCompatImageView = this.reportButton
        val resourceManager2 = resourceManager
        val reportDrawable = resourceManager2.loadImage(this.activity, "iyh_ic_report.png")
        imageView.setImageDrawable(reportDrawable)


        // Outside the review package, a DispatchRunnable for this view is scheduled once on the
        // shared thread pool, 1200 ms after construction.
        if (!StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) {
            ThreadPool.getInstance().schedule(DispatchRunnable(this, 0), 1200L, TimeUnit.MILLISECONDS)
        }
        // The saved camera preference is applied before any click listener exists, so the close
        // icon and the local mark start out matching the stored state.
        updateCameraState(PreferencesHelper.isCameraClosed(this.activity))
        this.giftAskView.source = "video_ask_for_gift"
        this.giftAskView.setOnAskGiftListener(GiftAskResultHandler(this))
        // The remote video and the conversation list each get their own touch listener class, both
        // bound to this instance.
        val remoteTouchListener = CallCheckTrue(this)
        this.remoteViewContainer.setOnTouchListener(remoteTouchListener)
        val conversationTouchListener = CallCheckFalse(this)
        this.conversationView.setOnTouchListener(conversationTouchListener)
        // The popup is built over the inflated root with an anonymous callback that overrides
        // nothing.
        VideoCallPopup(this.activity, inflate).callback = popupCallback
        // A click anywhere on the root view goes to ActionClickListener; each listener below is
        // constructed with this instance so it can reach the fields.
        inflate.setOnClickListener(ActionClickListener(this, 0))
        this.sendButton.setOnClickListener(ChatSendClickListener(this, 0))
        this.inputView.setOnTouchListener(TouchToggleListener(this))
        this.likeButton.setOnClickListener(DialogClickListener(this, 0))
        this.reportButton.setOnClickListener(ConfirmClickListener(this, 0))
        this.exitButton.setOnClickListener(NavClickListener(this, 0))
        this.giftBoxView.setOnClickListener(RechargeClickListener(this, 0))
        // The recharge button is wired to StopCallTask and the message button to ResetTask, both
        // acting as click listeners.
        this.rechargeButton.setOnClickListener(StopCallTask(this))
        this.msgButton.setOnClickListener(ResetTask(this))
        this.giftAskView.setOnVisibilityListener(GiftAskCallbacks(this))
        this.cameraSwitchView.setOnClickListener(CameraClickListener(this, 0))
        this.cameraCloseView.setOnClickListener(ViewClickListener(this, 0))
        // The estimate view reports its time-state changes through EstimateTimeUpListener.
        this.estimateView.setmTimeStateListener(EstimateTimeUpListener(this))

        // Registers a soft input change listener on the activity's content view
        val callback = GiftSelectCallback(this)
        // KeyboardUtils watches the activity's window, and GiftSelectCallback is told whenever the
        // soft input height changes.
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(this.activity.window, callback)
        val giftCatalog = GiftCatalog.Holder.instance
        // A null or empty catalogue triggers a load whose CallSyncCallback gets this view;
        // otherwise the quick-gift row is filled straight away from the cached list.
        if (giftCatalog.sendGiftList.isNullOrEmpty()) {
            giftCatalog.loadGiftList(CallSyncCallback(this))
        } else {
            loadFastGiftList()
        }
        val context = this.activity
        val recyclerView = this.wishlistRecycler
        val callback2 = WishlistGiftFunction(this)
        // The wishlist is a vertical, non-reversed list bound to wishlistAdapter.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = this.wishlistAdapter

        wishlistAdapter.animationEnable = true
        // Items animate only the first time they appear, not each time they are rebound while
        // scrolling.
        wishlistAdapter.isAnimationFirstOnly = true
        val animationType = BaseQuickAdapter.AnimationType.ScaleIn
        // The when maps the chosen type to its animation class; since the type is fixed to
        // ScaleIn, ScaleInAnimation is the one built.
        val adapterAnimation: BaseAnimation = when (animationType) {
            BaseQuickAdapter.AnimationType.AlphaIn -> AlphaInAnimation()
            BaseQuickAdapter.AnimationType.ScaleIn -> ScaleInAnimation()
            BaseQuickAdapter.AnimationType.SlideInBottom -> SlideInBottomAnimation()
            BaseQuickAdapter.AnimationType.SlideInLeft -> SlideInLeftAnimation()
            BaseQuickAdapter.AnimationType.SlideInRight -> SlideInRightAnimation()
        }
        wishlistAdapter.animationEnable = true
        wishlistAdapter.adapterAnimation = adapterAnimation
        // The shared KeepAliveStrategy.cachedTimeout is set to 0 each time a VideoCallView is
        // constructed.
        KeepAliveStrategy.cachedTimeout = 0L
        // Wishlist clicks go to WishlistItemClickListener, which wraps WishlistGiftFunction
        // together with the adapter.
        this.wishlistAdapter.setOnItemClickListener(WishlistItemClickListener(callback2, this.wishlistAdapter))
    }

    /**
     * The counter's state lives on the view: rootView.tag holds the code of the gift on display
     * and countText.tag holds its count. A later call compares against these tags.
     */
    fun showGiftReceived(gift: IyhGiftReceive) {
        val oldCode = this.giftCountView.rootView.tag?.toString() ?: ""
        // When countText has no tag, -1 is used as the previous count.
        val oldCount = (this.giftCountView.countText.tag as Int?) ?: -1
        val newCode = gift.giftCode
        // A gift with a null num counts as one.
        val newCount = gift.num ?: 1

        // A repeat of the gift on display adds to the shown count only while the view is visible
        // (0 is View.VISIBLE). For example, 2 shown plus a new num of 3 shows 5. If the view is
        // hidden, the count restarts at num.
        if (TextUtils.equals(oldCode, newCode)) {
            if (this.giftCountView.rootView.visibility == 0) {
                this.giftCountView.setGiftCount(newCount + oldCount)
            } else {
                this.giftCountView.setGiftCount(newCount)
                this.giftCountView.setGiftImg(newCode)
                // In this branch gift.giftCode equals newCode, so the tag keeps the same code
                // while the image is refreshed.
                this.giftCountView.rootView.tag = gift.giftCode
            }
        } else {
            this.giftCountView.setGiftCount(newCount)
            this.giftCountView.setGiftImg(newCode)
            this.giftCountView.rootView.tag = newCode
        }
        // The counter is always made visible at the end. As a result, another gift with the same
        // code arriving before the view is hidden adds to the count.
        this.giftCountView.setViewVisibility(0)
    }

    /**
     * Each call rebinds the layout manager and adapter. The row is then either hidden in the
     * review package or filled with up to three FastGiveGiftItemVO entries, each with a count of
     * 1.
     */
    fun loadFastGiftList() {
            // Orientation 0 is RecyclerView.HORIZONTAL, so the quick gifts sit in one scrolling
            // row.
            this.fastGiftRecycler.layoutManager = LinearLayoutManager(this.activity, 0, false)
            this.fastGiftRecycler.adapter = this.fastGiveGiftAdapter
            if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) {
                this.fastGiftRecycler.visibility = View.GONE
            } else {
                this.fastGiftRecycler.visibility = View.VISIBLE
                // The shared cachedDeadline is reset to 0 whenever the row is shown.
                KeepAliveStrategy.cachedDeadline = 0L
                this.fastGiveGiftAdapter.setOnItemClickListener(FastGiftItemClickListener(GiftSelectFunction(this), this.fastGiveGiftAdapter))
                var itemList: MutableList<FastGiveGiftItemVO> = mutableListOf()
                val giftCatalog = GiftCatalog.Holder.instance
                // A null catalogue list is treated as an empty one.
                val getGiftList: List<IyhGiftSend> = giftCatalog.sendGiftList ?: mutableListOf<IyhGiftSend>()
                if (getGiftList.isEmpty()) {
                    val cachedGiftList = giftCatalog.sendGiftList
                    if (cachedGiftList == null || cachedGiftList.isEmpty()) {
                        // The load is started with no callback. This call goes on with the empty
                        // list, so the row is cleared and fills only when loadFastGiftList runs
                        // again.
                        giftCatalog.loadGiftList(null)
                    }
                }
                if (getGiftList.isEmpty()) {
                    itemList = mutableListOf()
                } else {
                    val basicGiftList = mutableListOf<IyhGiftSend>()
                    val accountInfo = AccountManager.accountInfo
                    // Missing account or user info counts as level 0.
                    val level =
                        if (accountInfo == null || accountInfo.userInfo == null) 0 else accountInfo.userInfo!!.level
                    // Price bands by level are: 0 to 4 gets 1 to 500 coins, 5 to 6 gets 501 to
                    // 3000, 7 to 100 gets 3001 to 999999, and any other level gets 0 to 500. For
                    // example, at level 6 a gift priced 800 matches. toInt drops fractions, so a
                    // price of 500.9 counts as 500. A null price counts as 0, which only the last
                    // band accepts.
                    if (level in 0..4) {
                        for (gift in getGiftList) {
                            val x = gift.coinPrice ?: BigDecimal.ZERO
                            if (1 <= x.toInt() && x.toInt() < 501) {
                                basicGiftList.add(gift)
                            }
                        }
                    } else if (5 <= level && level < 7) {
                        for (gift in getGiftList) {
                            val y = gift.coinPrice ?: BigDecimal.ZERO
                            if (501 <= y.toInt() && y.toInt() < 3001) {
                                basicGiftList.add(gift)
                            }
                        }
                    } else if (7 <= level && level < 101) {
                        for (gift in getGiftList) {
                            val z = gift.coinPrice ?: BigDecimal.ZERO
                            if (3001 <= z.toInt() && z.toInt() < 1000000) {
                                basicGiftList.add(gift)
                            }
                        }
                    } else {
                        for (gift in getGiftList) {
                            val w = gift.coinPrice ?: BigDecimal.ZERO
                            if (w.toInt() >= 0 && w.toInt() < 501) {
                                basicGiftList.add(gift)
                            }
                        }
                    }
                    // With more than three matches, a shuffled copy is cut to three, so the picks
                    // change between calls while basicGiftList keeps its order.
                    if (basicGiftList.size > 3) {
                        val shuffledList = basicGiftList.toMutableList()
                        Collections.shuffle(shuffledList)
                        itemList.addAll(shuffledList.take(3).map { FastGiveGiftItemVO(it, 1) })
                    } else {
                        // With three or fewer matches, every match is kept, followed by random
                        // fillers.
                        if (basicGiftList.isNotEmpty()) {
                            itemList.addAll(basicGiftList.map { FastGiveGiftItemVO(it, 1) })
                        }
                        if (getGiftList.isNotEmpty()) {
                            // Fill up to three items with random gifts from the rest of the list
                            val shuffledList = getGiftList.filter { it !in basicGiftList }.toMutableList()
                            Collections.shuffle(shuffledList)
                            // The shortfall is filled from the rest of the catalogue. For example, one
                            // match leaves 3 - 1 = 2 random picks. take() returns fewer when the
                            // catalogue is smaller.
                            itemList.addAll(shuffledList.take(3 - basicGiftList.size).map { FastGiveGiftItemVO(it, 1) })
                        }
                    }
                }
                // setList replaces any earlier items, so an empty catalogue leaves the row empty.
                this.fastGiveGiftAdapter.setList(itemList)
            }
        }

    /**
     * Returns true when the activity is finishing or vipEntryBar is null; callers can check this
     * before touching the views.
     */
    fun isInvalid(): Boolean = this.activity == null || activity.isFinishing || this.vipEntryBar == null

    /**
     * When the camera is closed, the button shows ic_video_camera_open and localMarkView is GONE,
     * which also removes it from layout. When the camera is open, the button shows
     * ic_video_camera_close and the mark is visible.
     */
    fun updateCameraState(isCameraClosed: Boolean) {
        this.cameraCloseView.setImageResource(if (isCameraClosed) R.mipmap.ic_video_camera_open else R.mipmap.ic_video_camera_close)
        this.localMarkView.visibility = if (isCameraClosed) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun toggleKeyboardOrList(videoCallView: VideoCallView) {
            // A visible soft input on the window hides the soft keyboard. Otherwise the
            // conversation list is made visible if it is not already.
            if (com.blankj.utilcode.util.KeyboardUtils.isSoftInputVisible(videoCallView.activity)) {
                val rootView: View = videoCallView.rootLayout
                // The window token is taken from rootLayout so the hide request targets this
                // screen's window. The InputMethodManager comes from the application context, and
                // a null manager returns with nothing changed.
                val iBinder = rootView.windowToken
                val inputMethodManager = com.blankj.utilcode.util.Utils.getApp().getSystemService(
                    "input_method"
                ) as InputMethodManager?
                if (inputMethodManager == null) return
                // Flags 0 means no hide option is requested.
                inputMethodManager.hideSoftInputFromWindow(iBinder, 0)
            } else if (videoCallView.conversationView.visibility != 0) {
                // Visibility 0 is View.VISIBLE, so a hidden or gone list is shown and an already
                // visible one is left alone.
                videoCallView.conversationView.setViewVisibility(0)
            }
        }
    }
}
