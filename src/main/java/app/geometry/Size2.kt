package app.geometry

/**
 * A width and a height.
 */
data class Size2(val width: Double, val height: Double)
