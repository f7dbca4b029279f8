package app.queue

import app.loop.TaskLoop

/**
 * An element of an IndexedHeap: it is told the heap it belongs to and its slot in it.
 */
interface HeapItem {
    fun setHeap(heap: TaskLoop.TaskHeap?)

    fun setIndex(index: Int)
}
