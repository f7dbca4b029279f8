package floating

import com.zj.easyfloat.floatingview.FloatingMagnetView

/** Told of a tap on a floating magnet view (the call overlay's floating window). */
interface MagnetViewListener {
    fun onClick(magnetView: FloatingMagnetView)
}
