/* The listener of the floating-view stand-in (com.zj.easyfloat), under the name the app imports. */
package floating

import com.zj.easyfloat.floatingview.FloatingMagnetView

/** Told of a tap on a floating magnet view (the call overlay's floating window). */
interface MagnetViewListener {
    fun onClick(magnetView: FloatingMagnetView)
}
