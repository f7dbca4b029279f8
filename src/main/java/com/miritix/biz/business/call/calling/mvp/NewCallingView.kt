/*
 * Calling screen view that inflates its layout into itself and binds the child views in init, so
 * every lateinit field is ready once the constructor returns. Construction also wires the hangup
 * button to MatchClickHandler and adds a CarouselBanner. The banner shows one call-card entry when
 * a call card exists, otherwise the call slogans. The caller then fills in the nickname, age,
 * country and tips through the setters, loads the avatar through Glide into AvatarImageTarget, and
 * attaches a presenter with setPresenter.
 */
package com.miritix.biz.business.call.calling.mvp

import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.miritix.base.view.BaseAty
import com.miritix.base.view.widget.IyhRoundImageView
import com.miritix.biz.business.home.match.widget.CarouselBanner
import com.bumptech.glide.Glide
import com.ixrorex.chat.R
import call.coroutine.CallCoroutineStarter
import app.match.callbacks.AvatarImageTarget
import app.match.callbacks.CallingPresenter
import app.match.callbacks.MatchClickHandler
import app.config.StrategyManager
import app.loader.ResourceManager
import app.url.BaseView2
import app.url.OssUrl
import callcard.CallCardManager
import image.ImageOptions

/**
 * The activity is also the view's context.
 */
open class NewCallingView(@JvmField val activity: BaseAty) : FrameLayout(activity) {

    lateinit var nickNameView: TextView

    lateinit var ageView: TextView

    lateinit var countryView: TextView

    lateinit var avatarView: IyhRoundImageView

    lateinit var hangupView: ImageView

    lateinit var tipsView: TextView

    /**
     * Assigned only through setPresenter or direct field access.
     */
    @JvmField
    var presenter: CallingPresenter? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(
                R.layout.new_activity_cai, this
        )
        nickNameView = rootView.findViewById(R.id.nickname)
        ageView = rootView.findViewById(R.id.age)
        countryView =  rootView.findViewById(R.id.country)
        val backgroundView = rootView.findViewById<ImageView>(R.id.background)
        avatarView =  rootView.findViewById(R.id.avatar)
        hangupView =  rootView.findViewById(R.id.hangup)
        tipsView = rootView.findViewById<TextView>(R.id.tv_tips)

        // INVISIBLE keeps the tips area's space in the layout while hiding its text.
        if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) {
            tipsView.visibility = View.INVISIBLE
        }
        hangupView.setOnClickListener(MatchClickHandler(this, 0))
        var mCarouselContainer:FrameLayout = rootView.findViewById(R.id.carousel_banner_container)
        val carouselBanner = CarouselBanner(context)
        //配置
        carouselBanner.setTextColor(resources.getColor(R.color.white))
        // The dimension is truncated to whole pixels and passed to the banner as its text size.
        val dimensionPixelSize =      resources.getDimension(R.dimen.item_dialog_margin_bottom).toInt()
        carouselBanner.setTextSize(dimensionPixelSize)
        //数据
        if (CallCardManager.getInstance().hasCallCard()) {
            carouselBanner.setData(arrayOf("call_card_tv"))
        } else {
            carouselBanner.setData(CallCoroutineStarter.slogans)
        }

        //打乱顺序，显示当前条目并开始轮播
        carouselBanner.start(true)

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mCarouselContainer.addView(carouselBanner, -1, -2)
    }

    /**
     * A null or empty url reaches Glide as an empty string instead of an OssUrl; errorDrawable is
     * shown if the load fails.
     */
    fun loadAvatar(url: String?, errorDrawable: BitmapDrawable) {
        Glide.with(context)
            .load(if (TextUtils.isEmpty(url)) "" else OssUrl(url!!))
            .error(errorDrawable)
            .apply(ImageOptions.avatarOptions())
            .into(AvatarImageTarget(this))
    }

    /**
     * Appends rather than replaces, so a second call duplicates the text. For coins "20" the
     * result is call_tips_1, a space, a highlighted "20 coins", a space, then call_tips_2; a null
     * argument gives "null coins".
     */
    fun setTips(coins: String?) {
        val tips1 = ResourceManager.getString("call_tips_1") + " "
        val tips2 = " " + ResourceManager.getString("call_tips_2")
        val heightSpanText = "$coins coins"
        val spannable = SpannableString(heightSpanText)
        // The span covers the whole amount, including the word "coins".
        spannable.setSpan(HighlightSpan(), 0, heightSpanText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tipsView.append(tips1)
        tipsView.append(spannable)
        tipsView.append(tips2)
    }

    fun setAge(age: Int) {
        ageView.text = "$age"
    }

    fun setCountry(countryName: String?) {
        countryView.text = countryName
    }

    fun setNickName(nickname: String?) {
        nickNameView.text = nickname
    }

    /**
     * The argument is cast with `as`, so null passes, while a non-null object that is not a
     * CallingPresenter throws ClassCastException.
     */
    fun setPresenter(view: BaseView2?) {
        presenter = view as CallingPresenter?
    }

}
