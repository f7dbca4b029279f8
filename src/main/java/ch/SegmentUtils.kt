@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package ch

import okio.SegmentedByteString

/** Returns the index of the segment that holds the byte at position [segment]. */
fun SegmentedByteString.segmentIndex(segment: Int): Int {
  val directory = this.directory
  // Searching for position + 1 returns a segment on an exact hit, and otherwise the insertion
  // point. With entries [3, 7], position 2 finds 3 at index 0, and position 3 lands at index 1.
  val target = segment + 1
  var low = 0
  var high = segments.size - 1
  while (low <= high) {
    val guess = low + high ushr 1
    val guess_value = directory[guess]
    if (guess_value < target) {
      low = guess + 1
    } else if (guess_value > target) {
      high = guess - 1
    } else {
      return guess
    }
  }
  // Not found: the insertion point is the index of the holding segment.
  return low
}
