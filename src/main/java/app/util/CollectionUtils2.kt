package app.util

internal open class CollectionUtils2 : CollectionsBase() {
    companion object {

        // Uses addAll for collections, otherwise adds the elements one by one
        @JvmStatic
        fun appendAll(list: MutableList<Any?>, elements: Iterable<Any?>) {
            // An empty iterable leaves the list unchanged; element order is kept.
            if (elements is Collection) list.addAll(elements)
            else for (item in elements) list.add(item)
        }
    }
}
