package adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import app.ui.UiUtils
import com.ov.network.biz.entity.CommonBean2.IyhEvaluationTag

/**
 * The evaluation page's tags as chips; a tap selects or unselects a tag, and [selected] holds the
 * chosen ones in the order they were picked.
 */
class TagAdapter(private val context: Context, private val tags: List<IyhEvaluationTag>) :
    RecyclerView.Adapter<TagAdapter.TagHolder>() {

    @JvmField
    val selected = ArrayList<IyhEvaluationTag>()

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val density = context.resources.displayMetrics.density
        val chip = TextView(context)
        val padH = (12 * density).toInt()
        val padV = (6 * density).toInt()
        chip.setPadding(padH, padV, padH, padV)
        // the evaluation page lays the chips out with a FlexboxLayoutManager, which takes its own params
        val params = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(padV, padV, padV, padV)
        chip.layoutParams = params
        return TagHolder(chip)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val tag = tags[position]
        holder.text.text = tag.clientTag
        val isSelected = selected.contains(tag)
        holder.text.setTextColor(if (isSelected) Color.WHITE else Color.DKGRAY)
        holder.text.background = UiUtils.createRoundedDrawable(
            context, Color.parseColor(if (isSelected) "#FF5A7A" else "#F2F2F2"), 15
        )
        holder.text.setOnClickListener {
            if (!selected.remove(tag)) selected.add(tag)
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }

    class TagHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
