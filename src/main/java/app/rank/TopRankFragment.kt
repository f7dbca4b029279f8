/*
 * Shows a single-user ranking page: a podium for the top three, a list of the remaining entries
 * and, unless isFemale is set, a bar with the signed-in user's own nickname, avatar and rank.
 * setRankData must run before onCreateView, which forces items to be non-null. setRankData splits
 * the incoming list so that the first three entries fill topOne, topTwo and topThree. isFemale
 * enables podium and row clicks, picks the placeholder drawables and hides the my_rank bar. Every
 * click ends in startDetailActByRank with the entry's userId.
 */
package app.rank

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.base.BaseFragment
import app.config.StrategyManager
import app.ui.UiUtils
import app.url.OssUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R

open class TopRankFragment() : BaseFragment() {
    var ctx: Context? = null
    /**
     * Set before the view is created. It is read only in onCreateView and also handed to
     * RankAdapter.
     */
    var isFemale = false
    var items: ArrayList<CommonBean.IyhRankData>? = null
    var rankList: RecyclerView? = null
    var adapter: RankAdapter? = null
    @JvmField var topOne: CommonBean.IyhRankData? = null
    @JvmField var topTwo: CommonBean.IyhRankData? = null
    @JvmField var topThree: CommonBean.IyhRankData? = null
    var sortText: String? = null
    var myRankView: View? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = context
        val v = inflater.inflate(R.layout.iyh_item_top_rank, container, false)
        val no1Avatar = v.findViewById<ImageView>(R.id.no1_avatar)
        val no2Avatar = v.findViewById<ImageView>(R.id.no2_avatar)
        val no3Avatar = v.findViewById<ImageView>(R.id.no3_avatar)
        val rankNo1Name = v.findViewById<TextView>(R.id.rank_no1_name)
        val rankNo2Name = v.findViewById<TextView>(R.id.rank_no2_name)
        val rankNo3Name = v.findViewById<TextView>(R.id.rank_no3_name)
        // The podium is filled only when setRankData received at least three entries or the slots
        // were set directly.
        if (topOne != null && topTwo != null && topThree != null) {
            rankNo1Name!!.text = topOne!!.nickname
            rankNo2Name!!.text = topTwo!!.nickname
            rankNo3Name!!.text = topThree!!.nickname
            val avatar1 = topOne!!.avatar
            // The placeholder follows isFemale. An empty avatar loads an empty string instead of
            // an OssUrl.
            Glide.with(ctx!!)
                .load(if (TextUtils.isEmpty(avatar1)) "" else OssUrl(avatar1!!))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(if (isFemale) R.drawable.iyh_ic_head_female_default else R.drawable.iyh_ic_head_male_default)
                .into((no1Avatar)!!)
            val avatar2 = topTwo!!.avatar
            Glide.with(ctx!!)
                .load(if (TextUtils.isEmpty(avatar2)) "" else OssUrl(avatar2!!))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(if (isFemale) R.drawable.iyh_ic_head_female_default else R.drawable.iyh_ic_head_male_default)
                .into((no2Avatar)!!)
            val avatar3 = topThree!!.avatar
            Glide.with(ctx!!)
                .load(if (TextUtils.isEmpty(avatar3)) "" else OssUrl(avatar3!!))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(if (isFemale) R.drawable.iyh_ic_head_female_default else R.drawable.iyh_ic_head_male_default)
                .into((no3Avatar)!!)
            // Podium taps are wired only when isFemale is true, matching the row clicks in
            // RankAdapter.
            if (isFemale) {
                no1Avatar.setOnClickListener(View.OnClickListener { view: View? ->
                    onUserDataClicked(
                        topOne
                    )
                })
                no2Avatar.setOnClickListener(View.OnClickListener { view: View? ->
                    onUserDataClicked(
                        topTwo
                    )
                })
                no3Avatar.setOnClickListener(View.OnClickListener { view: View? ->
                    onUserDataClicked(
                        topThree
                    )
                })
            }
        }
        rankList = v.findViewById<RecyclerView>(R.id.rank)
        // RankAdapter copies items, so a later call to setRankData does not change an adapter that
        // has already been built.
        adapter = RankAdapter(isFemale, (context)!!, (items)!!)
        rankList!!.setAdapter(adapter)
        rankList!!.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        adapter!!.listener = object : RankAdapter.ItemClickListener {
            override fun click(data: CommonBean.IyhRankData?) {
                onUserDataClicked(data)
            }
        }
        myRankView = v.findViewById<View?>(R.id.my_rank)
        if (isFemale) {
            // The bar is hidden when isFemale is true, and in that case the list's bottom margin
            // is left unchanged.
            myRankView!!.setVisibility(View.GONE)
        } else {
            val sortView = v.findViewById<TextView>(R.id.sort)
            val avatarView = v.findViewById<ImageView>(R.id.avatar)
            val nicknameView = v.findViewById<TextView>(R.id.nickname)
            // The bar shows the account's own nickname and thumb avatar, not an entry taken from
            // items.
            nicknameView.text = AccountManager.getNickname2()
            val avatar = AccountManager.getAvatarThumbUrl2()
            // Inside this branch isFemale is false, so the placeholder is always the male default.
            Glide.with(ctx!!)
                .load(if (TextUtils.isEmpty(avatar)) "" else OssUrl(avatar!!))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(if (isFemale) R.drawable.iyh_ic_head_female_default else R.drawable.iyh_ic_head_male_default)
                .into((avatarView)!!)
            // For example, with an empty sortText the bar reads "20+" when the strategy's
            // isIsReviewPkg is true and "50+" when it is false. A non-empty sortText such as "12"
            // is shown as it is.
            sortView.text = if (TextUtils.isEmpty(sortText)) (if (StrategyManager.Holder.instance.getStrategy().isIsReviewPkg) "20+" else "50+") else sortText

            // The bottom margin from UiUtils.dpToPx(ctx, 64f) is applied only in this branch,
            // where my_rank stays visible.
            val marginLayoutParams = rankList!!.getLayoutParams() as ViewGroup.MarginLayoutParams
            marginLayoutParams.bottomMargin = UiUtils.dpToPx(ctx, 64f)
        }
        return v
    }

    final override val pageName: String get() = ""

    /**
     * list must be non-null because of the !! on it. For example, five entries [a, b, c, d, e]
     * give topOne=a, topTwo=b, topThree=c and items=[d, e]. Each removeAt(0) shifts the remaining
     * entries down, so three removals at index 0 drop exactly the original first three.
     */
    fun setRankData(list: List<CommonBean.IyhRankData>?) {
        items = ArrayList()
        items!!.addAll(list!!)
        // With fewer than three entries there is no podium, and the list keeps them all.
        if (items!!.size >= 3) {
            topOne = items!!.get(0)
            topTwo = items!!.get(1)
            topThree = items!!.get(2)
            items!!.removeAt(0)
            items!!.removeAt(0)
            items!!.removeAt(0)
        }
    }

    /**
     * Receives either a podium slot or the tapped row's data, and forwards its userId.
     */
    private fun onUserDataClicked(userData: CommonBean.IyhRankData?) {
        startDetailActByRank(userData!!.userId)
    }

}
