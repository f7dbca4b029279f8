package app.storage

/** Paths of the app's files. */
object PathBuilder {
    /** The path of the entry [name] inside the folder [dir] (which ends in a separator, or is empty). */
    @JvmStatic
    fun build(dir: String, name: String?): String = dir + (name ?: "")
}
