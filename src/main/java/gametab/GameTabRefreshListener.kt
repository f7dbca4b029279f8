/*
 * Resumes the game tab's WebView on the UI thread whenever the chat hub reports a count change,
 * whatever the tab index.
 */
package gametab

import app.chat.ChatListenerHub

class GameTabRefreshListener(val gameTab: GameTabFragment) : app.chat.ChatListenerHub.ChatListener {

    override fun onCountChanged(tabIndex: Int) {
        gameTab.requireActivity().runOnUiThread { gameTab.setWebViewActive(true) }
    }
}
