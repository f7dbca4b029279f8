package adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list adapter of one item layout whose item taps go to [listener]. */
abstract class BaseItemAdapter<T, VH : BaseViewHolder>(layoutResId: Int, data: MutableList<T>?) :
    BaseQuickAdapter<T, VH>(layoutResId, data) {
    var listener: OnItemClickListener? = null
        set(value) {
            field = value
            setOnItemClickListener(value)
        }
}
