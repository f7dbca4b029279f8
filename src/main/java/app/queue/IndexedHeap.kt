/*
 * Keeps items in an array-backed binary min-heap. Each item records its owning heap and its own
 * slot, so it can be removed from any position in O(log n). Every swap rewrites both indices, so
 * an item's index always matches its slot. poll removes the root under the instance lock.
 */
package app.queue

import app.loop.TaskLoop

/**
 * 索引最小堆：元素记录自身在数组中的下标，因此可以按下标在 O(log n) 内删除。
 */
class IndexedHeap<T> : TaskLoop.TaskHeap where T : HeapItem, T : Comparable<T> {
    @JvmField var items: Array<T?>? = null
    @Volatile private var _size = 0

    /** O(log n) 入堆，容量不足时翻倍扩容。 */
    fun add(item: T) {
        // Binds the item to this heap before insertion.
        item.setHeap(this)
        var arr = items
        if (arr == null) {
            // The first add allocates four slots. After that a full array doubles, for example
            // from 4 to 8 on the fifth add.
            arr = arrayOfNulls<HeapItem>(4) as Array<T?>
            items = arr
        } else if (_size >= arr.size) {
            arr = arr.copyOf(_size * 2)
            items = arr
        }
        val i = _size++
        arr[i] = item
        item.setIndex(i)
        siftUp(i)
    }

    /** O(log n) 按 index 删除。 */
    fun removeAt(index: Int): T {
        val arr = items!!
        _size--
        if (index < _size) {
            swap(index, _size)
            // The last element moves into the gap. If it is smaller than its new parent it climbs;
            // otherwise it sinks. Removing the last slot needs neither step.
            val p = (index - 1) / 2
            if (index > 0 && arr[index]!!.compareTo(arr[p]!!) < 0) {
                swap(index, p)
                siftUp(p)
            } else siftDown(index)
        }
        // The removed item now sits in the old last slot. It is detached with index -1, and the
        // slot is cleared so the array drops the reference.
        val node = arr[_size]!!
        node.setHeap(null)
        node.setIndex(-1)
        arr[_size] = null

        return node
    }

    /** 取出并移除堆顶，堆为空时返回 null。 */
    @Synchronized fun poll(): T? = if (_size > 0) removeAt(0) else null

    val isEmpty: Boolean get() = _size == 0

    fun siftUp(start: Int) {
        var i = start
        while (i > 0) {
            val arr = items!!
            val p = (i - 1) / 2
            // Equal keys stop the climb, so ties keep their current order.
            if (arr[p]!!.compareTo(arr[i]!!) <= 0) break
            swap(i, p)
            i = p
        }
    }

    private fun siftDown(start: Int) {
        var i = start
        while (true) {
            val arr = items!!
            val left = 2 * i + 1
            if (left >= _size) break
            val right = left + 1
            val smallest = if (right < _size && arr[right]!!.compareTo(arr[left]!!) < 0) right else left
            if (arr[i]!!.compareTo(arr[smallest]!!) <= 0) break
            swap(i, smallest)
            i = smallest
        }
    }

    fun swap(i: Int, j: Int) {
        val arr = items!!
        val tmp = arr[i]
        arr[i] = arr[j]
        arr[j] = tmp
        arr[i]!!.setIndex(i)
        arr[j]!!.setIndex(j)
    }
}
