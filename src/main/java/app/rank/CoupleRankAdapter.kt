/*
 * Binds couple ranking rows, where each CommonBean.RankData pairs a broadcastetModel with a
 * userModel. A row shows the sort number, both nicknames and both avatars, each avatar cropped to
 * a circle by Glide. The constructor copies the given list into items. onCreateViewHolder inflates
 * iyh_item_cp_rank and caches its child views in CoupleViewHolder, and onBindViewHolder fills
 * those views for each position. The clickable flag decides whether row clicks reach listener, and
 * it also picks the placeholder drawable.
 */
package app.rank

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.url.OssUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ov.network.biz.entity.CommonBean
import com.ixrorex.chat.R

class CoupleRankAdapter(var context: Context, list: ArrayList<CommonBean.RankData>) : RecyclerView.Adapter<CoupleRankAdapter.CoupleViewHolder>() {
    var listener: ItemClickListener? = null
    var clickable = true
    /**
     * The adapter keeps its own copy of the rows, so adding to or removing from the list passed to
     * the constructor later does not change what the adapter shows.
     */
    var items = ArrayList<CommonBean.RankData>()

    init {
        items.addAll(list)
    }

    override fun onBindViewHolder(@NonNull holder: CoupleViewHolder, position: Int) {
        val data: CommonBean.RankData = items[position]
        if (clickable) {
            // The listener is read only when a click happens, so it can be assigned after the
            // adapter is created. With clickable false, no click handler is set on the row at all.
            holder.itemView.setOnClickListener { view: View? -> listener!!.click(data) }
        }
        // The row whose broadcastetModel.userId matches the signed-in user id from AccountManager
        // gets one background, and every other row gets the second color. Setting the color in
        // both branches resets views that are recycled from another position.
        if (TextUtils.equals((data.broadcastetModel.userId), AccountManager.getUserId2())) {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#FFF9DE"))
        } else {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#FCFAFF"))
        }
        holder.sortView.text = (data.broadcastetModel.sort.toString())
        holder.nicknameView.text = (data.broadcastetModel.nickname)
        holder.userNicknameView.text = (data.userModel.nickname)
        val avatar = data.broadcastetModel.avatar
        // An empty avatar is loaded as an empty string rather than wrapped in OssUrl, so the
        // placeholder stays shown.
        Glide.with(context)
            .load(if (TextUtils.isEmpty(avatar)) "" else OssUrl(avatar!!))
            .placeholder(if (clickable) R.drawable.iyh_ic_head_female_default else R.drawable.iyh_ic_head_male_default)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.avatarView)
        val userAvatar = data.userModel.avatar
        Glide.with(context)
            .load(if (TextUtils.isEmpty(userAvatar)) "" else OssUrl(userAvatar!!))
            .placeholder(if (clickable) R.drawable.iyh_ic_head_female_default else R.drawable.iyh_ic_head_male_default)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.userAvatarView)
    }

    override fun getItemCount(): Int = items.size

    @NonNull
    override fun onCreateViewHolder(@NonNull viewGroup: ViewGroup, viewType: Int): CoupleViewHolder {
        return CoupleViewHolder(LayoutInflater.from(context).inflate(R.layout.iyh_item_cp_rank, viewGroup, false))
    }

    inner class CoupleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val adapter = this@CoupleRankAdapter
        var view: View = itemView
        var sortView =itemView.findViewById<TextView>(R.id.sort)
        var avatarView = itemView.findViewById<ImageView>(R.id.avatar)
        val userAvatarView = itemView.findViewById<ImageView>(R.id.user_avatar)
        var nicknameView = itemView.findViewById<TextView>(R.id.nickname)
        val userNicknameView = itemView.findViewById<TextView>(R.id.user_nickname)
        var rootLayout = itemView.findViewById<ConstraintLayout>(R.id.root)
    }

    interface ItemClickListener{
        /**
         * The default body does nothing, so an implementer need not override click.
         */
        fun click(item: CommonBean.RankData){

        }
    }
}
