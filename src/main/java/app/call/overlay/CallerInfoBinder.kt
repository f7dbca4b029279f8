package app.call.overlay

import android.text.TextUtils
import android.webkit.ValueCallback
import android.widget.ImageView
import android.widget.TextView
import com.miritix.base.App
import app.url.OssUrl
import image.ImageOptions
import com.bumptech.glide.Glide
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R

/**
 * A [ValueCallback] that populates the floating window views with caller info.
 *
 * @param nicknameView     TextView for the caller's nickname.
 * @param avatarView       ImageView for the caller's avatar.
 * @param ageView          TextView for the caller's age.
 * @param countryView      TextView for the caller's country.
 */
class CallerInfoBinder(
    private val nicknameView: TextView,
    private val avatarView: ImageView,
    private val ageView: TextView,
    private val countryView: TextView,
) : ValueCallback<Any> {

    override fun onReceiveValue(result: Any?) {
        // A null result returns before any view is touched. A non-null value of another type
        // throws ClassCastException here.
        val userInfo = result as CommonBean.UserInfo? ?: return
        nicknameView.text = userInfo.nickname
        // Only a non-empty thumb URL is wrapped in OssUrl; a null or empty one is replaced by a
        // plain string.
        val avatarSource: Any = if (TextUtils.isEmpty(userInfo.avatarThumbUrl)) {
            ""
        } else {
            OssUrl(userInfo.avatarThumbUrl!!)
        }
        // Glide is bound to the application context, not to the views' activity. Gender code 1
        // selects the male default drawable; any other value selects the female one.
        Glide.with(App.instance!!)
            .load(avatarSource)
            .placeholder(if (userInfo.gender == 1) R.drawable.iyh_ic_head_male_default else R.drawable.iyh_ic_head_female_default)
            .apply(ImageOptions.avatarOptions())
            .into(avatarView)
        ageView.text = "" + userInfo.age
        countryView.text = "" + userInfo.country
    }
}
