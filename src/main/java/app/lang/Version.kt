/*
 * Fixed version 1.6.20, whose code packs its parts as 65536 + 1536 + 20 = 67092. Ordering,
 * equality and hashing use only that code.
 */
package app.lang

public class Version : Comparable<Version> {
    val major: Int = 1
    val minor: Int = 6
    val patch: Int = 20

    // (major shl 16) + (minor shl 8) + patch
    val code: Int = 67092

    override fun compareTo(other: Version): Int = code - other.code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = (other as? Version) ?: return false
        return code == otherVersion.code
    }

    override fun hashCode(): Int = code

    override fun toString() = "$major.$minor.$patch"

    companion object {
        @JvmField
        val CURRENT = Version()
    }
}
