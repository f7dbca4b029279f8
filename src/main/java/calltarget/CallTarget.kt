package calltarget

/**
 * The user last called: kept when an outgoing call starts, read when the recommended anchors
 * are shown because that callee did not answer.
 */
object CallTarget {
    @JvmField
    var toUserId: String? = null
}
