package app.event

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** The app's event hub: one channel per kind of in-app event, shared by senders and listeners. */
object BlockedUsers {
    /** Purchases that change the user's rights ("vip_act", "buy_open_camera", ...). */
    @JvmField val eventConsumer = EventChannel()
    @JvmField val consumer = eventConsumer
    @JvmField val events = EventChannel()
    @JvmField val changes = EventChannel()
    @JvmField val eventSource = EventChannel()
    @JvmField val logoutListener = EventChannel()
    @JvmField val mainProcessListener = EventChannel()
    @JvmField val loginRelay = EventChannel()
    @JvmField val dialogClosed = EventChannel()
    /** A recharge order went through (true). */
    @JvmField val rechargeOrderEvents = EventChannel()
    @JvmField val executor = rechargeOrderEvents
    @JvmField val freeTimesEvents = EventChannel()
    @JvmField val updates = EventChannel()
    @JvmField val messageConsumer = EventChannel()
    @JvmField val videoChatMessages = EventChannel()
    @JvmField val timeUpConsumer = EventChannel()
    @JvmField val timeUpSubject = timeUpConsumer
    @JvmField val friendAddSubject = EventChannel()
    @JvmField val giftAskSubject = EventChannel()
    @JvmField val subject = EventChannel()
    @JvmField val unblockedEvent = EventChannel()
    @JvmField val blockedEvent = EventChannel()
    @JvmField val onUnfollow = EventChannel()
    @JvmField val onForeground = EventChannel()
    @JvmField val onBackground = EventChannel()
    @JvmField val homeCreated = EventChannel()
    @JvmField val homeTask = EventChannel()
    @JvmField val HOME_TASK = homeTask
    @JvmField val tabBadge = EventChannel()
    @JvmField val TAB_BADGE = tabBadge
    @JvmField val homeRecharge = EventChannel()
    /** The number of unread private messages. */
    @JvmField val unreadEvent = tabBadge
    @JvmField val MATCH_SEARCH = EventChannel()
    @JvmField val startObservers = ArrayList<Observer<*>>()
    @JvmField val stopObservers = ArrayList<Observer<*>>()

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
