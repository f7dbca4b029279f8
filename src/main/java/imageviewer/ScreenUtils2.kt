/*
 * Holds the system display metrics, read once when the object is first used.
 */
package imageviewer

import android.content.res.Resources
import android.util.DisplayMetrics

object ScreenUtils2 {
    @JvmField
    val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
}
