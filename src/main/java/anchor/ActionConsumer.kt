/*
 * Acts on an RxJava value according to kind. Kind 0 shows the like button on the
 * AnchorDetailPresenter's DetailViewHolder when the emitted string equals the presenter's userId.
 * Any other kind refreshes the target as an MQTTManager and ignores the value.
 */
package anchor

import android.text.TextUtils
import app.im.MQTTManager
import io.reactivex.functions.Consumer

class ActionConsumer(@JvmField val target: Any, @JvmField val kind: Int) :
    Consumer<Any?> {

    @Override
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val presenter = target as AnchorDetailPresenter
                val userId = t as String?
                if (TextUtils.equals(presenter.userId, userId)) {

                    val holder = presenter.view as DetailViewHolder
                    holder.likeButton.setVisibility(0)
                }
            }

            else -> {
                val presenter = target as MQTTManager
                presenter.refresh()
            }
        }
    }

}
