package app.ui.recommend

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.url.OssUrl
import com.bumptech.glide.Glide
import com.ixrorex.chat.R
import com.ov.network.biz.entity.CommonBean.IyhRecommend
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The grid of the recommended-anchor page: each cell shows the anchor's round avatar over the
 * name; a tap goes to [listener].
 */
open class RecommendAnchorAdapter : RecyclerView.Adapter<RecommendAnchorAdapter.AnchorHolder>() {

    interface OnAnchorClickListener {
        fun onAnchorClick(anchor: IyhRecommend)
    }

    @JvmField
    var listener: OnAnchorClickListener? = null

    private val anchors = ArrayList<IyhRecommend>()

    fun setNewData(data: List<IyhRecommend>) {
        anchors.clear()
        anchors.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = anchors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnchorHolder {
        val context = parent.context
        val size = (64 * context.resources.displayMetrics.density).toInt()
        val cell = LinearLayout(context)
        cell.orientation = LinearLayout.VERTICAL
        cell.gravity = Gravity.CENTER_HORIZONTAL
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val avatar = CircleImageView(context)
        cell.addView(avatar, LinearLayout.LayoutParams(size, size))
        val name = TextView(context)
        name.maxLines = 1
        name.gravity = Gravity.CENTER
        cell.addView(name)
        return AnchorHolder(cell, avatar, name)
    }

    override fun onBindViewHolder(holder: AnchorHolder, position: Int) {
        val anchor = anchors[position]
        holder.name.text = anchor.broadcasterName
        // the address fetched for the avatar, else its stored path
        val url = anchor.avatar.ifEmpty { anchor.avatarMapPath }
        Glide.with(holder.avatar)
            .load(if (url.isNullOrEmpty()) "" else OssUrl(url))
            .placeholder(if (anchor.gender == 1) R.drawable.iyh_ic_head_male_default else R.drawable.iyh_ic_head_female_default)
            .into(holder.avatar)
        holder.itemView.setOnClickListener { listener?.onAnchorClick(anchor) }
    }

    class AnchorHolder(
        cell: LinearLayout,
        val avatar: CircleImageView,
        val name: TextView
    ) : RecyclerView.ViewHolder(cell)
}
