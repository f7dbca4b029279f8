package badge

import android.graphics.Color
import com.ixrorex.chat.R

/**
 * How the detail page's status badge looks for an anchor status: "Online" gets the active
 * rounded background, any other status the disabled one; the status itself is the text.
 */
object BadgeStyle {
    class Style(
        @JvmField val backgroundRes: Int,
        @JvmField val text: String,
        @JvmField val textColor: Int
    )

    @JvmStatic
    fun parse(status: String): Style =
        if ("Online" == status) Style(R.drawable.shape_mn_cor_r30, status, Color.WHITE)
        else Style(R.drawable.shape_mn_cor_r30_disable, status, Color.WHITE)
}
