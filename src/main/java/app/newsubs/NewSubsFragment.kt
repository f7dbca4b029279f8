/*
 * Shows one tab of VIP privileges as a horizontally scrolling grid, each cell holding an icon,
 * title, content and an optional extra line. The adapter is lazy and public, so code outside the
 * fragment can fill it while initView attaches that same instance to the list. Instances come from
 * Factory.newInstance, which stores the tab number in the arguments, and the view binding is
 * inflated through BindingInflater.
 */
package app.newsubs

import adapters.BaseItemAdapter
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.BindingFragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ov.network.biz.entity.PrivilegeListBean
import com.ixrorex.chat.R
import app.binding.NewSubsFragmentBinding
import kotlin.jvm.internal.Lambda
import app.loader.ResourceManager

class NewSubsFragment : BindingFragment<NewSubsFragmentBinding>(BindingInflater) {
    /**
     * Whichever comes first, filling data from outside or initView, creates the single adapter;
     * every later access returns that same one.
     */
    val adapter: Lazy<PrivilegeAdapter> = lazy { PrivilegeAdapter() }

    override fun initView(view: View) {
        arguments?.getInt("_tag", -1)
        // With horizontal orientation the span count 3 means three rows that scroll sideways.
        binding.rcv.layoutManager = GridLayoutManager(mActivity, 3, GridLayoutManager.HORIZONTAL, false)
        binding.rcv.adapter = adapter.value
        binding.tvTitle.text = ResourceManager.getString("subs_vip_privilege")
    }

    inner class PrivilegeAdapter :
        BaseItemAdapter<PrivilegeListBean, BaseViewHolder>(R.layout.item_new_subs_item_layout, null) {
        override fun convert(holder: BaseViewHolder, item: PrivilegeListBean) {
            // Privilege types 0 to 6 each have an icon; any other type gets resource 0, which
            // shows no image.
            val icon = when (item.type) {
                0 -> {
                    R.mipmap.ic_subs_coin_gift
                }
                1 -> {
                    R.mipmap.ic_subs_portrait_frame
                }
                2 -> {
                    R.mipmap.ic_subs_entry_bar
                }
                3 -> {
                    R.mipmap.ic_subs_camera_switch
                }
                4 -> {
                    R.mipmap.ic_subs_call_discount
                }
                5 -> {
                    R.mipmap.ic_subs_goddess_call_discount
                }
                6 -> {
                    R.mipmap.ic_subs_turn_off_camera
                }
                else -> {
                    0
                }
            }
            // The plain content is set here first and is replaced below by a colored copy when
            // highlighting succeeds; the extra line is hidden when its text is null or empty.
            holder.setImageResource(R.id.item_iv_icon, icon)
                .setText(R.id.item_tv_title, item.title)
                .setText(R.id.item_tv_content, item.content)
                .setText(R.id.item_tv_extra_content, item.extraContent)
                .setGone(
                    R.id.item_tv_extra_content,
                    TextUtils.isEmpty(item.extraContent)
                )
            // A missing highlight becomes the empty string, which every string contains at index
            // 0, giving a zero-length span and no visible color.
            val outStandingContent = item.outStandingContent ?: ""
            val content: String = item.content ?: ""
            // Highlight the outstanding part of the content
            if (content.contains(outStandingContent)) {
                // If building the span throws, the plain content set above stays visible.
                try {
                    // Only the first occurrence is colored: for content "Save 20% today" and
                    // highlight "20%", start is 5 and end is 8, covering those three characters.
                    val start = content.indexOf(outStandingContent)
                    val end = start + outStandingContent.length
                    val builder = SpannableStringBuilder(content)
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFC900")),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val tvContent = holder.getView<TextView>(R.id.item_tv_content)
                    tvContent.text = ""
                    tvContent.text = builder
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Handed to BindingFragment as a one-argument function that takes the LayoutInflater and
     * returns the inflated binding.
     */
    object BindingInflater :
        Lambda<NewSubsFragmentBinding>(1), Function1<LayoutInflater, NewSubsFragmentBinding>
    {
        override fun invoke(it: LayoutInflater): NewSubsFragmentBinding = NewSubsFragmentBinding.inflate(it)
    }

    object Factory {
        /**
         * The tag goes under "_tag", the same key initView reads, with -1 as its default.
         */
        fun newInstance(tag: Int): NewSubsFragment {
            val newSubsFragment = NewSubsFragment()
            val bundle = Bundle()
            bundle.putInt("_tag", tag)
            newSubsFragment.arguments = bundle
            return newSubsFragment
        }
    }
}
