package app.cache

import android.app.Application
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel

/**
 * The message page's conversation list model (ConversationFragment2 gets it from its
 * ViewModelProvider); it loads and posts the list as the IM kit's model does.
 */
class ImViewModel(application: Application) : ConversationListViewModel(application)
