package app.dialog2

import app.chat.ChatListenerHub

/** Shows the user's coin balance on the guide dialog while it is up. */
class VideoCallPresenter(val dialog: StrongGuideDialog) : ChatListenerHub.ChatListener {
    override fun onCountChanged(count: Int) {
        dialog.coinsText?.post { dialog.coinsText?.text = count.toString() }
    }
}
