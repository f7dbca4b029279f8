/*
 * Binds a mixed RecyclerView list in which items with itemType 1 become an auto-paging image
 * banner and every other item becomes an anchor card with avatar, name, country, status badge and
 * call, receive and report buttons. Layout resource IDs are used as view types, so getItemViewType
 * and onCreateViewHolder must agree on them. Entries live in the public items list and are cast to
 * IyhAnchorPopular when bound. Card clicks reach the presenter by casting callback to
 * WallViewListener, then open details, start a call or show the report dialog, and log a
 * PopularEvent. A "refresh_status" payload updates only the status badge and call button.
 */
package app.banner

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.billing.WallPresenterListener
import app.billing.WallViewListener
import app.attribution.AppConfig
import callcard.CallCardManager
import app.config.StrategyManager
import app.loader.ImageLoadTarget
import app.loader.PictureLoader
import app.loader.ResourceManager
import app.net.KeepAliveStrategy
import app.net.EventType
import app.payresult.DetailHelper
import app.session.CallSession
import badge.BadgeStyle
import app.ui.UiUtils
import app.ui.report.MoreDialog
import app.url.OssUrl
import app.userinfo.CallUserInfo
import app.userinfo.CallUserInfoCache
import com.miritix.base.App
import com.miritix.base.view.widget.IyhRoundImageView
import com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.ov.base.log.PopularEvent
import com.ov.network.biz.entity.CommonBean.BannerBean
import com.ov.network.biz.entity.CommonBean.IyhCall
import com.ov.network.biz.entity.CommonBean2.IyhAnchorPopular
import com.ixrorex.chat.R
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

/**
 * 主播Wall适配器
 * 支持Banner和Anchor两种布局类型展示
 */
class AnchorWallAdapter(
    var context: Context,
    callback: WallViewListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed as WallActionListener, which declares nothing, but every click handler below casts it
     * back to WallViewListener to reach view.presenter, so the constructor argument must be one.
     */
    var callback: WallActionListener = callback
    /**
     * Adapter data; every bound entry is cast to IyhAnchorPopular, so any other type placed here
     * throws a ClassCastException during binding.
     */
    @JvmField var items: ArrayList<Any> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout ID returned by getItemViewType; any value other than the banner
        // layout falls back to the anchor card.
        return if (viewType == R.layout.item_ahor_wll_banner) {
            BannerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ahor_wll_banner, parent, false)
            )
        } else {
            AnchorViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ahor_wll, parent, false)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position] as IyhAnchorPopular?
        return when {
            // A null entry is treated as an anchor card; only itemType 1 selects the banner
            // layout.
            item == null -> R.layout.item_ahor_wll
            item.itemType == 1 -> R.layout.item_ahor_wll_banner
            else -> R.layout.item_ahor_wll
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position] as IyhAnchorPopular

        // The holder type decides which binder runs, and it was created from the same item's
        // itemType in getItemViewType.
        when (holder) {
            is BannerViewHolder -> bindBannerItem(holder, data)
            is AnchorViewHolder -> bindAnchorItem(holder, data, position)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // 局部刷新只刷新状态
        if (!payloads.isNullOrEmpty() && payloads[0] is String && TextUtils.equals("refresh_status", payloads[0] as String?)) {
            // Only anchor cards react to the status payload; a banner holder receiving it is left
            // unchanged.
            if (holder is AnchorViewHolder) {
                val data = items[position] as IyhAnchorPopular
                holder.statusText.setBackgroundResource(BadgeStyle.parse(data.status ?: "").backgroundRes)
                holder.updateStatus(data.status)
            }
        } else {
            // Any other or empty payload falls through to the base implementation, which performs
            // a full bind through the two-argument onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }

    }


    override fun getItemCount(): Int = items.size

    /**
     * 绑定 Banner 数据
     */
    private fun bindBannerItem(holder: BannerViewHolder, data: IyhAnchorPopular) {
        // A missing banner list becomes an empty list, so the banner gets an adapter with no pages
        // instead of null.
        val imageUrls: List<BannerBean> = data.bannerBeans ?: emptyList()

        val px = SizeUtils.dp2px(24f)
        // Banner 高度按屏幕宽度减去边距后的比例计算
        val bannerView: View? = holder.banner
        if (bannerView != null) {
            // Any failure while sizing is printed and ignored, so the banner keeps whatever size
            // it had.
            try {
                val screenWidth = ScreenUtils.getScreenWidth()
                var layoutParams = bannerView.layoutParams
                // Example: a 1080 px screen and 24 dp = 72 px at density 3 give (1080 - 72) *
                // 0.304 = 306.4, truncated to 306 px.
                val height = ((screenWidth - px) * 0.304f).toInt()
                if (layoutParams != null) {
                    layoutParams.height = height
                } else {
                    // Without existing params, new ones are built whose width is the full screen
                    // width, not the reduced width used for the ratio.
                    layoutParams = ViewGroup.LayoutParams(screenWidth, height)
                }
                bannerView.layoutParams = layoutParams
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A new adapter and new listeners are attached on every bind, so a recycled banner holder
        // shows this item's images.
        val bannerImageAdapter = BannerImageAdapter(imageUrls)

        holder.banner.setAdapter(bannerImageAdapter)
            .setIndicator(CircleIndicator(App.instance))
            .setOnBannerListener(BannerCallbacks())
            .addOnPageChangeListener(BannerPageListener(imageUrls))
    }

    /**
     * 绑定 Anchor 数据
     */
    private fun bindAnchorItem(holder: AnchorViewHolder, data: IyhAnchorPopular, position: Int) {
        val viewContext = context

        viewContext.let {
            // PictureLoader bundles the context, avatar URL and target view that ImageLoadTarget
            // receives below.
            val pictureLoader = PictureLoader(
                it,
                data.avatar,
                holder.avatarImage
            )
            // gender 1 selects the male blurred placeholder; any other value selects the female
            // one.
            val placeholder =
                if (data.gender == 1)
                    ResourceManager.loadImage(context, "iyh_ic_avatar_male_blur_r0.png")
                else
                    ResourceManager.loadImage(context, "iyh_ic_avatar_female_blur_r0.png")
            // startTime is stamped just before the Glide request is issued.
            pictureLoader.startTime = System.currentTimeMillis()
            val url = pictureLoader.url
            // A null or empty avatar URL is passed to Glide as an empty string; otherwise it is
            // wrapped in OssUrl.
            com.bumptech.glide.Glide.with(pictureLoader.context)
                .load(if (TextUtils.isEmpty(url)) "" else OssUrl(url!!))
                .into(ImageLoadTarget(pictureLoader, placeholder))
        }


        holder.nicknameText.text = data.nickname
        holder.countryText.text = data.country


        holder.statusText.setBackgroundResource(
            BadgeStyle.parse(data.status ?: "").backgroundRes
        )

        // The report button appears only when the current strategy marks a review package.
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) {
            holder.reportButton.visibility = View.VISIBLE
        } else {
            holder.reportButton.visibility = View.GONE
        }

        // Sets the call button's icon and enabled state from the same status that chose the badge
        // background.
        holder.updateStatus(data.status)


        // receiveButton is shown only while call cards are enabled, and set to GONE otherwise.
        if (CallCardManager.getInstance().isEnabled) {
            holder.receiveButton.visibility = View.VISIBLE
            holder.receiveButton.bringToFront()
        } else {
            holder.receiveButton.visibility = View.GONE
        }

        // Item click
        holder.itemView.setOnClickListener(object : OnDebouncingClickListener() {
            // Opens the detail page for this card's user and logs a detail event carrying the
            // presenter's server tag in extData1 and server category in extData2.
            override fun onDebouncingClick(v: View?) {
                val listener = callback
                val popular = items[position] as IyhAnchorPopular
                val presenter = (listener as WallViewListener).view.presenter
                DetailHelper.openDetail(611, popular.userId)
                val event = PopularEvent("detail", popular.userId)
                event.extData2 = presenter.tag.serverCategory
                event.extData1 = presenter.tag.serverTag
                KeepAliveStrategy.log(EventType.PopularLookForEvent, event)
            }
        })

        // Call button
        holder.callButton.setOnClickListener(object : OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View?) {
                val listener = callback
                val popular = items[position] as IyhAnchorPopular?
                val presenter = (listener as WallViewListener).view.presenter
                if (popular != null) {
                    // The callee's display data is cached under its hashCode string, and
                    // CallSession's userInfoKey is cleared before the cache write and set to that
                    // key afterwards.
                    val userInfo = CallUserInfo()
                    userInfo.nickname = popular.nickname
                    userInfo.country = popular.country
                    userInfo.gender = popular.gender
                    userInfo.avatar = popular.avatar
                    userInfo.age = popular.age
                    val session = CallSession.Holder.instance
                    session.userInfoKey = ""
                    val cache = CallUserInfoCache.Holder.instance
                    val key = userInfo.hashCode().toString()
                    cache.infoMap.put(key, userInfo)
                    session.userInfoKey = key
                    // Call parameters: unit price from callCoins, source 4, type 1, pay source
                    // anchorWall, and an empty string when userId is null.
                    val call = IyhCall()
                    call.activity = App.getTopActivity()
                    call.unitPrice = popular.callCoins
                    call.callSource = 4
                    call.callType = 1
                    call.toUserId = popular.userId ?: ""
                    call.newPaySource = "anchorWall"
                    val callCards = CallCardManager.getInstance().cards
                    // The first call card's num is passed when one exists; a null or empty card
                    // list, or a null first card, passes 0.
                    if (callCards != null && !callCards.isEmpty() && callCards[0] != null) {
                        AppConfig.getService().startCall(call, callCards[0].num)
                    } else {
                        AppConfig.getService().startCall(call, 0)
                    }
                    // Logs a call event with the same tag and category fields as the detail click.
                    val event = PopularEvent("call", popular.userId)
                    event.extData2 = presenter.tag.serverCategory
                    event.extData1 = presenter.tag.serverTag
                    KeepAliveStrategy.log(EventType.PopularLookForEvent, event)
                }
            }
        })

        // Report button
        holder.reportButton.setOnClickListener(object : OnDebouncingClickListener() {
            // Opens the report dialog with the wall view's context; nothing happens when the item
            // is null or its userId is empty.
            override fun onDebouncingClick(v: View?) {
                val listener = callback
                val popular = items[position] as IyhAnchorPopular?
                val wallView = (listener as WallViewListener).view
                val presenter = wallView.presenter
                val wallContext = wallView.context
                if (popular != null) {
                    val userId = popular.userId
                    if (!TextUtils.isEmpty(userId)) {
                        MoreDialog(wallContext, userId!!, popular.nickname, WallPresenterListener(presenter)).show()
                    }
                }
            }
        })


    }

    /**
     * Banner ViewHolder
     */
    inner class BannerViewHolder(bannerView: View) : RecyclerView.ViewHolder(bannerView) {
        val bannerView: View = bannerView
        val banner: Banner<Any, BannerImageAdapter> = bannerView.findViewById(R.id.item_sile_banner)
    }

    /**
     * 主播 ViewHolder
     */
    inner class AnchorViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Inner class, so the init block and updateStatus can use the adapter's context.
         */
        val rootView: View = rootView
        val avatarImage: IyhRoundImageView = rootView.findViewById(R.id.riv_avatar)
        val statusText: TextView = rootView.findViewById(R.id.tv_status)
        val nicknameText: TextView = rootView.findViewById(R.id.tv_nickname)
        val countryText: TextView = rootView.findViewById(R.id.tv_country)
        val callButton: ImageView = rootView.findViewById(R.id.iv_call)
        val receiveButton: AppCompatImageView = rootView.findViewById(R.id.riv_receive)
        val reportButton: ImageView = rootView.findViewById(R.id.iv_report)

        /**
         * Runs once per created holder: white rounded background with radius 12 plus default call
         * and report icons, while per-item state is applied in bindAnchorItem.
         */
        init {
            rootView.findViewById<LinearLayout>(R.id.ll_base)
                .setBackground(UiUtils.createRoundedDrawable(context, Color.WHITE, 12))

            callButton.setImageDrawable(ResourceManager.loadImage(context, "iyh_ic_video_call_iyhh.png"))
            reportButton.setImageDrawable(ResourceManager.loadImage(context, "iyh_ic_more.png"))
        }

        fun updateStatus(status: String?) {
            // Only the exact, case-sensitive string "Online" enables calling; null or any other
            // status disables the button and shows the offline icon.
            if ("Online".equals(status)) {
                callButton.setImageDrawable(ResourceManager.loadImage(context, "iyh_ic_video_call_iyhh.png"))
                callButton.isEnabled = true
            } else {
                callButton.isEnabled = false
                callButton.setImageResource(R.drawable.iyh_ic_video_call_iyhh_offline)
            }

        }
    }

    /**
     * 主播墙操作监听器
     */
    interface WallActionListener {


    }
}
