/*
 * Sets up the RongIM chat SDK with keys read from RemoteConfig. A checked flag on
 * MessageCounter.UnreadCounter guards the whole setup; it is cleared again when no key is
 * configured, so a later run can retry. Each group of SDK registrations has its own ChatManager
 * flag, so repeated runs do not register providers, listeners or message types twice. The chosen
 * key is stored in global preferences under app_login_key and compared with the previous one to
 * rename stored files. reload is called in every case.
 */
package app.login

import android.text.TextUtils
import app.conversation.OfficialPrivateConversationProvider
import app.conversation.TextTranslationProvider
import app.home.callbacks.CallLogRefreshWrapper
import app.hyperlink.ChatManager
import app.hyperlink.ChatMessageInterceptor
import app.hyperlink.ConversationClickListener
import app.hyperlink.ConversationDataProcessor
import app.hyperlink.ConversationListListener
import app.hyperlink.GlideImageEngine
import app.hyperlink.MessageCounter
import app.storage.PathBuilder
import app.support.UnreadCountListener
import app.task.AbstractTask
import app.upload.PreferencesHelper
import app.userinfo.RongUserInfoProvider
import com.miritix.base.App
import com.miritix.biz.manager.rong.message.HyperLinkMsg
import com.miritix.biz.manager.rong.message.NoneFlagMsg
import com.miritix.biz.manager.rong.message.SingleJsonMsg
import com.miritix.biz.manager.rong.provider.HyperLinkMsgProvider
import com.miritix.biz.manager.rong.provider.SingleJsonMsgProvider
import com.blankj.utilcode.util.FileUtils
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MessageContent
import java.util.ArrayList
import java.util.Objects
import remoteconfig.RemoteConfig

class InitRongTask : AbstractTask("InitRongTask") {

    override fun start(dispatcher: CallLogRefreshWrapper) {
        val manager = ChatManager.ChatManagerHolder.instance
        val successes = MessageCounter.UnreadCounter.instance
        // The flag is set before the keys are read; only the no-key branch resets it.
        if (!successes.checked) {
            successes.checked = true
            val config = RemoteConfig.RemoteConfigHolder.instance
            var userId = config.getString("rck", "")
            var appKey = config.getString("rc_app_key", "")
            var naviServer = config.getString("rc_navi_server", "")
            var statServer = config.getString("rc_stat_server", "")

            // Setup needs at least one of rc_app_key and rck. With both empty nothing is
            // initialised, and reload still runs.
            if (TextUtils.isEmpty(appKey) && TextUtils.isEmpty(userId)) {
                successes.checked = false
            } else {
                // 优先使用 rc_app_key，为空时使用 rck
                manager.notified = true
                if (TextUtils.isEmpty(appKey)) {
                    manager.notified = false
                } else {
                    userId = appKey
                }

                // Custom navi and statistics servers are applied only when rc_app_key is used;
                // with the rck key they are ignored even if set.
                if (manager.notified) {
                    if (!TextUtils.isEmpty(naviServer)) {
                        RongIMClient.setServerInfo(naviServer, null)
                    }
                    if (!TextUtils.isEmpty(statServer)) {
                        RongIMClient.setStatisticDomain(statServer)
                    }
                }
                // The manager's lastUserId receives the chosen key, not a user id.
                manager.lastUserId = userId
                val globalPrefs = PreferencesHelper.getGlobalPreferences(App.instance)
                var lastUserId = globalPrefs.getString("app_login_key", "")
                // An empty stored key is replaced by a fixed default string, so the comparison
                // below runs against that default on first launch.
                if (TextUtils.isEmpty(lastUserId)) {
                    lastUserId = "RONG_APP_KEY_PLACEHOLDER"
                }

                if (!TextUtils.isEmpty(lastUserId) || !TextUtils.isEmpty(userId)) {
                    // When the key differs from the stored one, FileUtils.rename gets a filesDir path built
                    // from the previous key. Failures are only printed.
                    if (!Objects.equals(lastUserId, userId)) {
                        if (!TextUtils.isEmpty(lastUserId)) {
                            val path = PathBuilder.build("${App.instance.filesDir.absolutePath}/", lastUserId)
                            try {
                                FileUtils.rename(path, userId)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // The SDK is initialised with the chosen key each time this branch runs; only the
                // registrations below are guarded by their own flags.
                RongIM.init(App.instance, userId)
                if (!manager.muted) {
                    manager.muted = true
                    val config = RongConfigCenter.featureConfig()
                    config.setKitImageEngine(GlideImageEngine())
                }
                if (!manager.paused) {
                    manager.paused = true
                    val config = RongConfigCenter.conversationListConfig()
                    config.setDataProcessor(ConversationDataProcessor())
                }

                if (!manager.connected) {
                    manager.connected = true
                    // Registers the three custom message content classes with the client; the
                    // connected flag limits this to the first pass.
                    val types = ArrayList<Class<out MessageContent?>?>()
                    types.add(SingleJsonMsg::class.java)
                    types.add(NoneFlagMsg::class.java)
                    types.add(HyperLinkMsg::class.java)
                    RongIMClient.registerMessageType(types)
                }
                if (!manager.syncing) {
                    manager.syncing = true
                    // Replaces the default private conversation and text message providers with
                    // the app's own, and adds providers for the two custom message types.
                    RongConfigCenter.conversationListConfig().providerManager
                        .replaceProvider(PrivateConversationProvider::class.java, OfficialPrivateConversationProvider())
                    RongConfigCenter.conversationConfig()
                        .replaceMessageProvider(TextMessageItemProvider::class.java, TextTranslationProvider())
                    RongConfigCenter.conversationConfig().addMessageProvider(SingleJsonMsgProvider())
                    RongConfigCenter.conversationConfig().addMessageProvider(HyperLinkMsgProvider())
                }
                if (!manager.hasUnread) {
                    manager.hasUnread = true
                    RongIM.setUserInfoProvider(RongUserInfoProvider(), false)
                }
                // The foreground flag guards the message interceptor, the unread-count observer
                // for private chats, and the conversation click and list listeners.
                if (!manager.foreground) {
                    manager.foreground = true
                    RongIM.getInstance().setMessageInterceptor(ChatMessageInterceptor())
                    RongIM.getInstance().addUnReadMessageCountChangedObserver(UnreadCountListener(), Conversation.ConversationType.PRIVATE)
                    RongIM.setConversationClickListener(ConversationClickListener(manager, false))
                    RongIM.setConversationListBehaviorListener(ConversationListListener(manager))
                }
                // Stored last, so the next launch compares against the key used now, and the
                // rename above sees the previous key.
                globalPrefs.edit().putString("app_login_key", userId).apply()
            }
        }

        dispatcher.reload()
    }
}
