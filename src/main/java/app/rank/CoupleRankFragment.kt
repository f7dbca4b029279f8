/*
 * Shows a couple ranking page: a podium for the first three entries, a scrolling list of the rest,
 * and a bar with the current user's own couple rank. Callers set items, topOne, topTwo, topThree,
 * myRank and sortText before the view is created, because onCreateView reads them once and nothing
 * in this class assigns them. Taps on the podium and on list rows all end in startDetailActByRank
 * with the tapped entry's broadcastetModel user id. When myRank is null, the bar falls back to the
 * signed-in account's nickname and avatar and hides the partner parts.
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.base.BaseFragment
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.UiUtils
import app.url.OssUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R

open class CoupleRankFragment() : BaseFragment() {
    var ctx: Context? = null
    /**
     * Holds the entries for the list below the podium. It must be non-null when onCreateView runs,
     * where it is forced with !! and passed to the adapter.
     */
    var items: ArrayList<CommonBean.RankData>? = null
    var rankList: RecyclerView? = null
    var adapter: CoupleRankAdapter? = null
    @JvmField var topOne: CommonBean.RankData? = null
    @JvmField var topTwo: CommonBean.RankData? = null
    @JvmField var topThree: CommonBean.RankData? = null
    /**
     * Holds the text for the user's own rank. A null or empty value shows "50+" instead.
     */
    var sortText: String? = null
    var sortView: TextView? = null
    var avatarView: ImageView? = null
    var nicknameView: TextView? = null
    var userAvatarView: AppCompatImageView? = null
    var userNameView: AppCompatTextView? = null
    var loveView: ImageView? = null
    /**
     * The user's own couple entry. When it is null, the bar switches to the account-only layout.
     */
    var myRank: CommonBean.RankData? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ctx = context
        val v = inflater.inflate(R.layout.iyh_item_couple, container, false)
        val no1Avatar = v.findViewById<ImageView>(R.id.no1_avatar)
        val no1UserAvatar = v.findViewById<ImageView>(R.id.no1_user_avatar)
        val no2Avatar = v.findViewById<ImageView>(R.id.no2_avatar)
        val no2UserAvatar = v.findViewById<ImageView>(R.id.no2_user_avatar)
        val no3Avatar = v.findViewById<ImageView>(R.id.no3_avatar)
        val no3UserAvatar = v.findViewById<ImageView>(R.id.no3_user_avatar)
        val rankNo1Name = v.findViewById<TextView>(R.id.rank_no1_name)
        val rankNo2Name = v.findViewById<TextView>(R.id.rank_no2_name)
        val rankNo3Name = v.findViewById<TextView>(R.id.rank_no3_name)
        val rankNo1UserName = v.findViewById<TextView>(R.id.rank_no1_user_name)
        val rankNo2UserName = v.findViewById<TextView>(R.id.rank_no2_user_name)
        val rankNo3UserName = v.findViewById<TextView>(R.id.rank_no3_user_name)
        // The podium is filled only when all three slots are set. Otherwise its views keep their
        // layout defaults and get no click handlers.
        if (topOne != null && topTwo != null && topThree != null) {
            rankNo1Name!!.text = topOne!!.broadcastetModel.nickname
            rankNo2Name!!.text = topTwo!!.broadcastetModel.nickname
            rankNo3Name!!.text = topThree!!.broadcastetModel.nickname
            rankNo1UserName!!.text = topOne!!.userModel.nickname
            rankNo2UserName!!.text = topTwo!!.userModel.nickname
            rankNo3UserName!!.text = topThree!!.userModel.nickname
            // In each slot the name view shows broadcastetModel's nickname and the user-name view
            // shows userModel's. The no*_avatar views load the userModel avatar with the female
            // placeholder, and the no*_user_avatar views load the broadcastetModel avatar with the
            // male placeholder.
            Glide.with(ctx!!)
                .load(OssUrl.create(topOne!!.userModel.avatar))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.iyh_ic_head_female_default)
                .into((no1Avatar)!!)
            Glide.with(ctx!!)
                .load(OssUrl.create(topTwo!!.userModel.avatar))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.iyh_ic_head_female_default)
                .into((no2Avatar)!!)
            Glide.with(ctx!!)
                .load(OssUrl.create(topThree!!.userModel.avatar))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.iyh_ic_head_female_default)
                .into((no3Avatar)!!)
            Glide.with(ctx!!)
                .load(OssUrl.create(topOne!!.broadcastetModel.avatar))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.iyh_ic_head_male_default)
                .into((no1UserAvatar)!!)
            Glide.with(ctx!!)
                .load(OssUrl.create(topTwo!!.broadcastetModel.avatar))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.iyh_ic_head_male_default)
                .into((no2UserAvatar)!!)
            Glide.with(ctx!!)
                .load(OssUrl.create(topThree!!.broadcastetModel.avatar))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.iyh_ic_head_male_default)
                .into((no3UserAvatar)!!)
            // Only the three no*_avatar views respond to taps. Each one opens the detail for its
            // own slot's broadcastetModel user id.
            no1Avatar.setOnClickListener(View.OnClickListener { view: View? -> onFirstRankClicked() })
            no2Avatar.setOnClickListener(View.OnClickListener { view: View? -> onSecondRankClicked() })
            no3Avatar.setOnClickListener(View.OnClickListener { view: View? -> onThirdRankClicked() })
        }

        rankList = v.findViewById<RecyclerView>(R.id.rank)
        // The adapter takes a copy of items, so later changes to items are not shown. clickable
        // keeps its default of true, so rows report clicks to the listener assigned below.
        adapter = CoupleRankAdapter(context!!, items!!)
        rankList!!.setAdapter(adapter)
        rankList!!.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        adapter!!.listener = object : CoupleRankAdapter.ItemClickListener {
            override fun click(item: CommonBean.RankData) {
                onRankDataClicked(item)
            }
        }

        sortView = v.findViewById<TextView>(R.id.sort)
        avatarView = v.findViewById<ImageView>(R.id.avatar)
        nicknameView = v.findViewById<TextView>(R.id.nickname)
        userAvatarView = v.findViewById<AppCompatImageView>(R.id.user_avatar)
        userNameView = v.findViewById<AppCompatTextView>(R.id.user_name)
        loveView = v.findViewById<ImageView>(R.id.love_iv)

        if (myRank != null) {
            // Inside the bar, the nickname view shows userModel's nickname and the user_name view
            // shows broadcastetModel's. Their avatars go to avatar and user_avatar in the same
            // pairing.
            nicknameView!!.text = myRank!!.userModel.nickname
            userNameView!!.text = myRank!!.broadcastetModel.nickname
            val avatar = myRank!!.userModel.avatar
            val avatarImage = avatarView!!
            // the tag marks which url the view shows, or the view itself when there is none
            avatarImage.tag = if (TextUtils.isEmpty(avatar)) avatarImage.hashCode() else avatar
            // Corners are rounded with a 50 pixel radius here, instead of the circle crop used on
            // the podium and in the list. An empty avatar loads an empty string rather than an
            // OssUrl.
            Glide.with(ctx!!)
                .load(if (TextUtils.isEmpty(avatar)) "" else OssUrl(avatar!!))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(50)))
                .into(avatarImage)

            val userAvatar = myRank!!.broadcastetModel.avatar
            val userAvatarImage = userAvatarView!!
            userAvatarImage.tag = if (TextUtils.isEmpty(userAvatar)) userAvatarImage.hashCode() else userAvatar
            Glide.with(ctx!!)
                .load(if (TextUtils.isEmpty(userAvatar)) "" else OssUrl(userAvatar!!))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(50)))
                .into(userAvatarImage)
        } else {
            // Without myRank, only the account's own nickname and avatar are shown. The love icon,
            // partner name and partner avatar are set to GONE, so they take no space in the
            // layout.
            nicknameView!!.text = AccountManager.getNickname2()
            val avatar = AccountManager.getAvatarThumbUrl2()
            val avatarImage = avatarView!!
            avatarImage.tag = if (TextUtils.isEmpty(avatar)) avatarImage.hashCode() else avatar
            Glide.with(ctx!!)
                .load(if (TextUtils.isEmpty(avatar)) "" else OssUrl(avatar!!))
                .apply(RequestOptions.bitmapTransform(RoundedCorners(50)))
                .into(avatarImage)

            loveView!!.visibility = View.GONE
            userNameView!!.visibility = View.GONE
            userAvatarView!!.visibility = View.GONE
        }
        // For example, a null or "" sortText shows "50+", while "7" is shown as "7".
        sortView!!.text = if (TextUtils.isEmpty(sortText)) "50+" else sortText

        // The cast requires the list's layout params to be margin params. The bottom margin comes
        // from UiUtils.dpToPx(ctx, 64f). Unlike in TopRankFragment, it is set whether or not
        // myRank exists.
        val marginLayoutParams = rankList!!.getLayoutParams() as ViewGroup.MarginLayoutParams
        marginLayoutParams.bottomMargin = UiUtils.dpToPx(ctx, 64f)

        return v
    }

    /**
     * pageName always returns an empty string, and both it and onCreateView are final, so
     * subclasses cannot replace them.
     */
    final override val pageName: String get() = ""

    /**
     * The three podium handlers force their slot with !!. They rely on onCreateView attaching them
     * only when all three slots are non-null.
     */
    private fun onFirstRankClicked() {
        startDetailActByRank(topOne!!.broadcastetModel.userId)
    }

    private fun onSecondRankClicked() {
        startDetailActByRank(topTwo!!.broadcastetModel.userId)
    }

    private fun onThirdRankClicked() {
        startDetailActByRank(topThree!!.broadcastetModel.userId)
    }

    /**
     * Called from the adapter's listener with the tapped row's data, and forwards that row's
     * broadcastetModel user id.
     */
    private fun onRankDataClicked(data: CommonBean.RankData?) {
        startDetailActByRank(data!!.broadcastetModel.userId)
    }

}
