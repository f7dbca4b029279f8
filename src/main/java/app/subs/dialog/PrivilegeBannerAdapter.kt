/*
 * Binds subscription privilege entries into banner pages. Each holder shows an entry's title, its
 * content with one substring recolored, and an icon picked from the entry's numeric type. The
 * banner library creates holders through onCreateHolder and fills them through onBindView, drawing
 * on the list given to the constructor.
 */
package app.subs.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ov.network.biz.entity.PrivilegeListBean
import com.ixrorex.chat.R
import com.youth.banner.adapter.BannerAdapter

class PrivilegeBannerAdapter(private val privileges: List<PrivilegeListBean>?) :
    BannerAdapter<PrivilegeListBean, PrivilegeBannerAdapter.PrivilegeViewHolder>(privileges) {

    class PrivilegeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootView = view
        var icon: AppCompatImageView = view.findViewById(R.id.item_iv_icon)
        var titleView: AppCompatTextView = view.findViewById(R.id.item_tv_title)
        var infoView: AppCompatTextView = view.findViewById(R.id.item_tv_info)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_subs_banner_layout, null, false)
        // The layout is inflated without a parent, so its size is set here to fill the banner
        // page; otherwise the view would carry no layout params.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return PrivilegeViewHolder(view)
    }

    override fun onBindView(
        holder: PrivilegeViewHolder,
        data: PrivilegeListBean,
        position: Int,
        size: Int
    ) {
        holder.apply {
            // Plain text is set first, so the info line still shows the content if the
            // highlighting below is skipped or fails.
            titleView.text = data.title ?: ""
            infoView.text = data.content ?: ""

            val outStandingContent = data.outStandingContent ?: ""
            val content = data.content ?: ""
            // Only the first occurrence of outStandingContent is colored. For example, content
            // "Get 20% off" with "20%" gives start 4 and end 7, so characters 4 to 6 turn yellow.
            // Any exception is only printed, and the plain text stays.
            if (content.contains(outStandingContent)) {
                try {
                    val mStartIndex = content.indexOf(outStandingContent)
                    val mEndIndex = mStartIndex + outStandingContent.length
                    val spanString = SpannableStringBuilder(content)
                    val span = ForegroundColorSpan(Color.parseColor("#FFC900"))
                    spanString.setSpan(span, mStartIndex, mEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    infoView.text = ""
                    infoView.setText(spanString)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Types 0 to 6 map to fixed big icons. Any other type yields 0, which names no
            // drawable resource.
            val iconRes = when (data.type) {
                0 -> R.mipmap.ic_subs_coin_gift_big
                1 -> R.mipmap.ic_subs_portrait_frame_big
                2 -> R.mipmap.ic_subs_entry_bar_big
                3 -> R.mipmap.ic_subs_camera_switch_big
                4 -> R.mipmap.ic_subs_call_discount_big
                5 -> R.mipmap.ic_subs_goddess_call_discount_big
                6 -> R.mipmap.ic_subs_turn_off_camera_big
                else -> 0
            }
            icon.setImageResource(iconRes)
        }
    }

}
