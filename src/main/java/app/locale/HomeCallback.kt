package app.locale

/** A home-page request's callback, as HomeCallbackConsumer receives it (PermissionCallback). */
interface HomeCallback
