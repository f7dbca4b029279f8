package app.event

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** The app's event hub: one channel per kind of in-app event, shared by senders and listeners. */
object BlockedUsers {
    /** Purchases that change the user's rights ("vip_act", "buy_open_camera", ...). */
    @JvmField val eventConsumer = EventChannel()
    @JvmField val consumer = eventConsumer
    /** A recharge order went through ("rechargeOrderStatus"), told on by the home screen. */
    @JvmField val events = EventChannel()
    /** In-call chat messages received (IyhVideoChatMessage) and, for the payment page, each recharge order. */
    @JvmField val changes = EventChannel()
    @JvmField val eventSource = EventChannel()
    /** Each logout (true). */
    @JvmField val logoutListener = EventChannel()
    @JvmField val mainProcessListener = EventChannel()
    /** Each login, interactive or from the saved account (true). */
    @JvmField val loginRelay = mainProcessListener
    @JvmField val dialogClosed = eventConsumer
    /** A recharge order went through (true). */
    @JvmField val rechargeOrderEvents = EventChannel().also { it.subscribe(changes) }
    @JvmField val executor = rechargeOrderEvents
    /** The flash chat free calls left (Integer). */
    @JvmField val freeTimesEvents = EventChannel()
    @JvmField val updates = EventChannel()
    @JvmField val messageConsumer = changes
    @JvmField val videoChatMessages = changes
    @JvmField val timeUpConsumer = EventChannel()
    @JvmField val timeUpSubject = timeUpConsumer
    /** The id of a user just followed. */
    @JvmField val friendAddSubject = EventChannel()
    @JvmField val giftAskSubject = EventChannel()
    @JvmField val subject = events
    /** The id of a user just unfollowed. */
    @JvmField val unblockedEvent = EventChannel()
    @JvmField val blockedEvent = friendAddSubject
    @JvmField val onUnfollow = unblockedEvent
    @JvmField val onForeground = EventChannel()
    @JvmField val onBackground = EventChannel()
    @JvmField val homeCreated = EventChannel()
    @JvmField val homeTask = logoutListener
    @JvmField val HOME_TASK = eventConsumer
    @JvmField val tabBadge = EventChannel()
    @JvmField val TAB_BADGE = freeTimesEvents
    @JvmField val homeRecharge = rechargeOrderEvents
    /** The number of unread private messages. */
    @JvmField val unreadEvent = tabBadge
    /** The name of each page left, such as "endCall_goddessMatch". */
    @JvmField val MATCH_SEARCH = EventChannel()
    /** Told when the app goes to the background (true). */
    @JvmField val startObservers = ObserverList(onBackground)
    /** Told when the app comes back to the foreground (true). */
    @JvmField val stopObservers = ObserverList(onForeground)

    @JvmField val instance = this

    /** Runs after each login. */
    fun observe(consumer: Consumer<in Any>): Disposable = loginRelay.subscribe(consumer)

    /** Runs when a recharge order completes. */
    fun register(consumer: Consumer<in Any>): Disposable = rechargeOrderEvents.subscribe(consumer)

    /** Runs after each purchase that changes the user's rights. */
    fun load(consumer: Consumer<in Any>): Disposable = eventConsumer.subscribe(consumer)

    /** Receives each new unread count. */
    fun requestCount(consumer: Consumer<in Any>): Disposable = unreadEvent.subscribe(consumer)

    /** Receives each new unread count. */
    fun dispatchInBackground(consumer: Consumer<in Any>): Disposable = unreadEvent.subscribe(consumer)
}
