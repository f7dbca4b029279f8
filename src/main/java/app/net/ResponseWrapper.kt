package app.net

/** The outcome of a home-page request as HomeCallbackConsumer reads it: failed or not. */
class ResponseWrapper(@JvmField val isFailed: Boolean)
