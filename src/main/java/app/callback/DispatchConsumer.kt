/*
 * Routes each RxJava value to a callback chosen by kind. Kind 0 gives an MvpListener's onSuccess a
 * new ArrayList copy of the list, and kind 1 gives a Drawable to a ValueCallback.
 */
package app.callback

import io.reactivex.functions.Consumer
import android.graphics.drawable.Drawable
import android.webkit.ValueCallback
import app.call.service.VideoChatController
import com.miritix.base.mvp.interfaces.MvpListener
import com.ov.network.biz.entity.CommonBean.IyhGiftReceive

/**
 * target must match kind, or the cast throws ClassCastException on the first accept.
 */
class DispatchConsumer(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> { (target as MvpListener<Any?>).onSuccess(ArrayList(t as List<*>)); return }
            1 -> { (target as ValueCallback<Drawable>).onReceiveValue(t as Drawable); return }
            else -> {
                val controller = target as VideoChatController
                val received = t as IyhGiftReceive
                val currentView = controller.view
            }
        }
    }
}
