package app.billing2

import android.webkit.ValueCallback

/** Answer of the user refresh after a purchase: the refresh itself stores the new balance, so nothing is left to do. */
class UserInfoRefreshCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {}
}
