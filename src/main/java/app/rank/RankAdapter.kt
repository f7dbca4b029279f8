/*
 * Binds single-user ranking rows from CommonBean.IyhRankData. Each row shows the sort number, the
 * nickname and a circle-cropped avatar, and the signed-in user's row gets its own background. The
 * constructor copies the list into items. isFemale decides whether row clicks reach listener, and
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

public class RankAdapter(
    var isFemale: Boolean,
    var context: Context,
    list: ArrayList<CommonBean.IyhRankData>
) : RecyclerView.Adapter<RankAdapter.ViewHolder2>() {
    var listener: ItemClickListener? = null
    /**
     * The element type is nullable, although the constructor only adds from a non-null list.
     * onBindViewHolder forces each element with !!.
     */
    var items = ArrayList<CommonBean.IyhRankData?>()

    init {
        items.addAll(list)
    }

    override fun onBindViewHolder(@NonNull holder: ViewHolder2, position: Int) {
        val data = items[position]
        if (isFemale) {
            // With isFemale false, rows get no click handler at all.
            holder.itemView.setOnClickListener { listener!!.click(data) }
        }
        // Rows are matched by userId against AccountManager's user id. The else branch resets the
        // color on rows recycled from another position.
        if (TextUtils.equals(data!!.userId, AccountManager.getUserId2())) {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#FFF9DE"))
        } else {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#FCFAFF"))
        }
        holder.sortView.text = (data.sort.toString())
        holder.nicknameView.text = (data.nickname)
        val avatar = data.avatar
        // An empty avatar loads an empty string instead of an OssUrl, leaving the placeholder
        // shown.
        Glide.with(context)
            .load(if (TextUtils.isEmpty(avatar)) "" else OssUrl(avatar!!))
            .placeholder(if (isFemale) R.drawable.iyh_ic_head_female_default else R.drawable.iyh_ic_head_male_default)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.avatarView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder2 {
        return ViewHolder2(LayoutInflater.from(context).inflate(R.layout.iyh_item_rank, parent, false))
    }

    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val adapter = this@RankAdapter
        var view: View = itemView
        var sortView = itemView.findViewById<TextView>(R.id.sort)
        var avatarView= itemView.findViewById<ImageView>(R.id.avatar)
        var nicknameView = itemView.findViewById<TextView>(R.id.nickname)
        var rootLayout = itemView.findViewById<ConstraintLayout>(R.id.root)
    }

    interface ItemClickListener {
        /**
         * The default body is empty, so implementers may leave click out.
         */
        fun click(data: CommonBean.IyhRankData?){

        }
    }
}
