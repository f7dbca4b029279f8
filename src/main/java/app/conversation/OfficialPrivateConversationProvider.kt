/*
 * Extends the IM kit's private conversation row so that, after the kit's normal binding, the
 * official badge and reward count views start hidden on each bind. The badge is then shown only
 * for targets listed among the strategy's top official user ids. View creation and item-type
 * matching defer to the parent provider.
 */
package app.conversation

import android.view.ViewGroup
import app.cache.ReadRewardCache
import app.config.StrategyManager
import com.ixrorex.chat.R
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder

class OfficialPrivateConversationProvider : PrivateConversationProvider() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        return super.onCreateViewHolder(viewGroup, i)
    }

    override fun bindViewHolder(viewHolder: ViewHolder,baseUiConversation: BaseUiConversation, i: Int, list: List<BaseUiConversation>, iViewProviderListener: IViewProviderListener<BaseUiConversation>?) {
        super.bindViewHolder(viewHolder, baseUiConversation, i, list, iViewProviderListener)
        val targetId = baseUiConversation.mCore.targetId
        // Rows are recycled, so the badge is hidden first on every bind; otherwise a reused holder
        // from an official row would keep showing it.
        viewHolder.setVisible(R.id.vip_iv, false)
        if (targetId != null) {
            ReadRewardCache.imRewardTimes[targetId]
        }
        viewHolder.setVisible(R.id.tv_reward_num, false)


        // The badge appears only when targetId is in topOfficialUserIds, e.g. ids [a, b] with
        // target b shows cs_official, while target c leaves it hidden.
        if (StrategyManager.Holder.instance.getStrategy().topOfficialUserIds.contains(targetId) ||
                    StrategyManager.Holder.instance.getStrategy().topOfficialUserIds.contains(targetId) ||
                    StrategyManager.Holder.instance.getStrategy().topOfficialUserIds.contains(targetId)) {
                    viewHolder.setImageResource(R.id.vip_iv, R.mipmap.cs_official)
                    viewHolder.setVisible(R.id.vip_iv, true)
                }
    }

    /**
     * Matching is left to the parent, so this provider accepts exactly the conversations the
     * parent's check accepts.
     */
    override fun isItemViewType(baseUiConversation: BaseUiConversation): Boolean {
        return super.isItemViewType(baseUiConversation)
    }
}
