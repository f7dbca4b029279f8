package app.support

import androidx.lifecycle.Observer
import app.cache.ConversationFragment2
import io.rong.imkit.conversationlist.model.BaseUiConversation

/**
 * Hands each conversation list that the view model posts to the list of the message page.
 */
class ConversationListObserver(val fragment: ConversationFragment2) : Observer<List<BaseUiConversation>> {
    override fun onChanged(list: List<BaseUiConversation>) {
        fragment.mAdapter?.setDataCollection(list)
    }
}
