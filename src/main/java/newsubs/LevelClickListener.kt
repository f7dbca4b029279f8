package newsubs

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.miritix.biz.business.subscribe.newsubs.NewSubsActivity

/** A tap on a VIP level selects it and shows its price and page. */
class LevelClickListener(val activity: NewSubsActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        activity.selectItem(position)
    }
}
