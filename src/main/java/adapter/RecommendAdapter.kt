package adapter

import android.content.Context
import android.view.ViewGroup
import android.webkit.ValueCallback
import app.ui.recommend.RecommendAnchorAdapter
import com.ov.network.biz.entity.CommonBean.IyhRecommend

/**
 * The anchors recommended after a call, shown like the recommended-anchor page's cells; a tap
 * hands the anchor to [onClick].
 */
class RecommendAdapter(
    context: Context,
    list: List<IyhRecommend>?,
    onClick: ValueCallback<IyhRecommend>
) : RecommendAnchorAdapter() {
    init {
        if (list != null) setNewData(list)
        listener = object : OnAnchorClickListener {
            override fun onAnchorClick(anchor: IyhRecommend) {
                onClick.onReceiveValue(anchor)
            }
        }
    }

    // the cells stand side by side in a row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnchorHolder =
        super.onCreateViewHolder(parent, viewType).apply { itemView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT }
}
