package app.net

/**
 * Kinds of log event handed to LogServer.addLog (via KeepAliveStrategy.log). typeName goes out as
 * log_type, subType as subtype, behavior as behavior; isQueue events wait for the next upload
 * instead of scheduling one.
 */
enum class EventType(val subType: String = "", val behavior: String = "event", val isQueue: Boolean = false) {
    LiveCallEvent,
    BeltaNixEvent,
    ClientEvent,
    TppGlobalEvent,
    TranslateEvent,
    ResourceEvent,
    PopularLookForEvent,
    TppTraceEvent,
    ThirdPartyPaymentEvent,
    PromotionEvent,
    InstallRefererEvent,
    IMPushEvent,
    UserInstallEvent,
    PurchaseEvent,
    PurchaseDetailEvent,
    LogIndex,
    GlobalBehaviorEvent,
    Active;

    val typeName: String get() = name
}
