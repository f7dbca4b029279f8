/*
 * Builds the user center header by inflating its layout, binding the profile, coins and premium
 * views, and filling a vertical RecyclerView with menu rows through UserCardAdapter. Init builds
 * the menu list first and then hands it to the adapter, so the list order is the row order. The
 * review-package strategy leaves out the customer service and gift card rows. Taps on the avatar,
 * the level-up icon and both coins panels are forwarded to presenter, and do nothing until it is
 * set. UserCenterPresenterImpl calls loadAvatar and updateAvatarFrame at startup, while
 * refreshPremiumText runs once during init.
 */
package app.usercenter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.account.AccountManager
import app.base.BaseFragment
import app.config.StrategyManager
import app.events.HomeEventHub
import image.ImageOptions
import app.loader.ResourceManager
import app.menu.MenuItem
import app.purchase.PriceFormatter
import app.subscribe.SubsDataHelper
import app.url.OssUrl
import util.ViewUtils

import com.miritix.biz.widget.CustomRoundTextView
import com.miritix.biz.widget.GradualColor
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ov.network.biz.entity.NewSubsInfoBean
import com.ov.network.biz.entity.UserVipInfoListBean
import com.ixrorex.chat.R

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat

class UserCenterHeader(val fragment: BaseFragment) : UserCenterView {
    @JvmField
    val menuItems: ArrayList<MenuItem> = ArrayList<MenuItem>()
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var nickname: AppCompatTextView
    lateinit var avatar: CircleImageView
    var avatarFrame: ImageView? = null
    lateinit var ageText: CustomRoundTextView
    lateinit var coinsView: GradualColor
    @JvmField
    var coinsText: TextView? = null
    lateinit var userUpIcon: AppCompatImageView
    lateinit var coinsSubView: GradualColor
    lateinit var premiumText: AppCompatTextView
    @JvmField
    var adapter: UserCardAdapter? = null
    @JvmField
    var presenter: UserCenterCallback? = null
    /**
     * Position of the gift card row. It stays -1 in the review package, where that row is absent,
     * and is otherwise 2 (my_level 0, customer_service 1, gift_card 2).
     */
    @JvmField
    var menuOffset = -1

    init {
        menuItems.add(
            MenuItem(
                ResourceManager.getString("my_level"),
                R.mipmap.mylevel
            )
        )
        // In the review package the list is my_level, blocked_list, about and setting, 4 rows in
        // all. Otherwise customer_service and gift_card are inserted after my_level, for 6 rows.
        if (!StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
            menuItems.add(
                MenuItem(
                    ResourceManager.getString("customer_service"),
                    R.mipmap.customer_service
                )
            )
            val giftCard: MenuItem = MenuItem(
                ResourceManager.getString("gift_card"),
                R.mipmap.my_gift_card
            )
            // The tag gives this row an identifier that does not depend on the localized title
            // text.
            giftCard.tag = "tag_gift_card"
            menuItems.add(giftCard)
            menuOffset = 2
        }
        menuItems.add(
            MenuItem(
                ResourceManager.getString("blocked_list"),
                R.mipmap.blocked_list
            )
        )
        menuItems.add(
            MenuItem(
                ResourceManager.getString("about"),
                R.mipmap.about
            )
        )
        menuItems.add(
            MenuItem(
                ResourceManager.getString("setting"),
                R.mipmap.my_icon_setting
            )
        )

        // Inflated with no parent and attachToRoot false, so rootView is not attached to anything
        // here; whoever shows the header places it.
        rootView = LayoutInflater.from(fragment.activity).inflate(R.layout.new_fgm_usr_cer, null, false)
        recyclerView = rootView.findViewById(R.id.recycler_view)
        nickname = rootView.findViewById(R.id.nickname)
        avatar = rootView.findViewById(R.id.avatar)
        avatarFrame = rootView.findViewById(R.id.iv_avatar_frame)
        ageText = rootView.findViewById(R.id.my_age_tv)
        coinsView = rootView.findViewById(R.id.my_coins)
        coinsText = rootView.findViewById(R.id.my_coins_tv)
        userUpIcon = rootView.findViewById(R.id.my_user_up)
        rootView.findViewById<TextView>(R.id.tv_coin).setText(ResourceManager.getString("my_coins"))
        userUpIcon.getRootView().bringToFront()
        coinsSubView = rootView.findViewById(R.id.my_coins_sub)
        premiumText = rootView.findViewById(R.id.my_premium_tv)
        // Must run after premiumText and coinsSubView are found, because both are lateinit and
        // reading either one earlier throws UninitializedPropertyAccessException.
        refreshPremiumText()
        // The hub is given a listener built with this header; a second one is handed over as
        // vipListener at the end of init.
        HomeEventHub.getInstance().freeListener = DataChangeListener(this)
        ViewUtils.adjustArrow(rootView.findViewById<ImageView>(R.id.iv_my_coins_arrow))
        ViewUtils.adjustArrow(rootView.findViewById<ImageView>(R.id.iv_my_coins_sub_arrow))
        val manager = LinearLayoutManager(fragment.activity)
        manager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.setLayoutManager(manager)
        recyclerView.addItemDecoration(SpaceItemDecoration())
        // The adapter receives the same menuItems list built above, so changes to that list affect
        // the rows it shows.
        adapter = UserCardAdapter(fragment.activity, menuItems)
        recyclerView.setAdapter(adapter)
        adapter!!.itemClickCallback = ItemClickListener(this)
        // Each click uses a safe call on presenter. With UserCenterPresenterImpl, this icon opens
        // profile editing, the avatar starts an upload, coinsSubView calls resetSubs and coinsView
        // opens recharge.
        userUpIcon.setOnClickListener { presenter?.onLoadStart() }
        avatar.setOnClickListener { presenter?.onDataLoaded() }
        coinsSubView.setOnClickListener { presenter?.onLogout() }
        coinsView.setOnClickListener { presenter?.onRefresh() }
        HomeEventHub.getInstance().vipListener = PresenterRefreshListener(this)
    }

    /**
     * 加载头像
     *
     */
    fun loadAvatar(url: String?) {
        // Glide.with(fragment) ties the image request to the fragment's lifecycle.
        val glide: RequestManager = Glide.with(fragment)
        var model: Any = ""
        // Only a non-empty url is wrapped in OssUrl. Otherwise the plain model is loaded with the
        // same default options, so the avatar view still gets a request.
        if (!TextUtils.isEmpty(url)) {
            model = OssUrl(url!!)
        }
        glide.load(model).apply(ImageOptions.defaultOptions()).into(avatar)
    }

    /**
     * Chooses the avatar frame. In the review package it is hidden. A non-empty iconUrl is loaded
     * from storage. Otherwise the account's vipLevel picks a bundled frame, and a missing account
     * or a negative level hides the frame.
     */
    fun updateAvatarFrame(iconUrl: String?) {
        if (!StrategyManager.Holder.instance.getStrategy().isIsReviewPkg()) {
            avatarFrame!!.setVisibility(View.VISIBLE)
            if (!TextUtils.isEmpty(iconUrl)) {
                avatarFrame!!.setVisibility(View.VISIBLE)
                val glide: RequestManager = Glide.with(fragment)
                var model: Any = ""
                if (!TextUtils.isEmpty(iconUrl)) {
                    model = OssUrl(iconUrl!!)
                }
                glide.load(model).into(avatarFrame!!)
            } else {
                avatarFrame!!.setVisibility(View.VISIBLE)
                var vipLevel = -1
                if (AccountManager.accountInfo != null && AccountManager.accountInfo.userInfo != null) {
                    vipLevel = AccountManager.accountInfo.userInfo!!.vipLevel
                }
                // For example, vipLevel 1 gives ic_avatar_frame2, while a level above 2, such as
                // 5, keeps the default ic_avatar_frame1.
                if (vipLevel >= 0) {
                    var drawableId = R.mipmap.ic_avatar_frame1
                    when (vipLevel) {
                        0 -> drawableId = R.mipmap.ic_avatar_frame1
                        1 -> drawableId = R.mipmap.ic_avatar_frame2
                        2 -> drawableId = R.mipmap.ic_avatar_frame3
                    }
                    avatarFrame!!.setImageResource(drawableId)
                } else {
                    avatarFrame!!.setVisibility(View.GONE)
                }
            }
        } else {
            avatarFrame!!.setVisibility(View.GONE)
        }
    }

    /**
     * Sets the premium line. For a VIP it shows coinsSubView plus the expiry date. Otherwise it
     * shows the monthly price of the first cached subscription entry, or empty text when there is
     * no cached data or entry. The non-VIP branch leaves coinsSubView's visibility unchanged.
     */
    fun refreshPremiumText() {
        val isVip: Boolean = AccountManager.isVip2()
        var text: String? = ""
        if (isVip) {
            coinsSubView.setVisibility(View.VISIBLE)
            val vipTime: Long = (if (AccountManager.accountInfo != null && AccountManager.accountInfo.userInfo != null) AccountManager.accountInfo.userInfo!!.vipExpiryTime!! else "").toLong()
            // SimpleDateFormat reads the Long as epoch milliseconds in the default locale and time
            // zone; for example, 0 formats as 1970-01-01 in a UTC zone.
            text = "Valid until " + SimpleDateFormat("yyyy-MM-dd").format(vipTime)
        } else {
            val subsListResponse: NewSubsInfoBean? = SubsDataHelper.getCachedSubsInfo()
            if (subsListResponse != null) {
                var info: UserVipInfoListBean? = subsListResponse.getFirstUserVipInfoListBean()
                if (info != null) {
                    // Only the first entry of the cached subscription list is shown, priced by
                    // PriceFormatter.
                    text = PriceFormatter.format(info) + "/month"
                }
            }
        }
        premiumText.setText(text)
    }

}
