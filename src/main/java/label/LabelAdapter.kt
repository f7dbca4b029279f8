/*
 * Lays the labels out as chips. Each view holder wraps a single TextView built in code, and
 * binding only sets its text from the list by position.
 */
package label

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.UiUtils
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * The anchor's labels on the detail page, one rounded chip per label.
 */
class LabelAdapter(private val context: Context, private val labels: List<String>) :
    RecyclerView.Adapter<LabelAdapter.LabelHolder>() {

    override fun getItemCount(): Int = labels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder {
        val density = context.resources.displayMetrics.density
        val chip = TextView(context)
        // Padding is converted from dp: at density 2 the chip gets 24 px on the left and right and
        // 8 px on the top and bottom.
        val padH = (12 * density).toInt()
        val padV = (4 * density).toInt()
        chip.setPadding(padH, padV, padH, padV)
        chip.background = UiUtils.createRoundedDrawable(context, Color.parseColor("#F2F2F2"), 12)
        val params = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The vertical padding doubles as the margin on all sides, so neighbouring chips sit 8 dp
        // apart.
        params.setMargins(padV, padV, padV, padV)
        chip.layoutParams = params
        return LabelHolder(chip)
    }

    override fun onBindViewHolder(holder: LabelHolder, position: Int) {
        holder.text.text = labels[position]
    }

    class LabelHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
