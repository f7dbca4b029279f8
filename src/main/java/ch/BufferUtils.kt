@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch

import okio.Buffer
import okio.Options
import okio.Segment
import java.io.EOFException

@JvmField
val HEX_DIGITS =
  "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Returns the index of the option that fully matches the start of the buffer, otherwise the last
 * prefix index seen, or -1. When selectTruncated is true, it returns -2 if the buffer ran out
 * before a full match. An empty buffer returns -2 or -1 straight away.
 */
fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
  val head = this.head ?: return if (selectTruncated) -2 else -1

  var s: Segment? = head
  var data = s!!.data
  var pos = s.pos
  var limit = s.limit

  val trie = options.trie
  var triePos = 0

  var prefixIndex = -1

  outer@ while (true) {
    // Each trie node starts with two ints. The first is a negated scan length or a select choice
    // count; the second is the option index ending here, or -1.
    val scanOrSelect = trie[triePos++].toInt()
    val possiblePrefixIndex = trie[triePos++]
    if (possiblePrefixIndex != -1) {
      prefixIndex = possiblePrefixIndex
    }

    // Both node header ints are read before this check, so the last node's prefix index still
    // counts once the buffer is used up.
    if (s == null) break

    var nextStep: Int
    if (scanOrSelect < 0) {
      // Scan: take multiple bytes from the buffer and the trie, looking for any mismatch.
      var scanByteCount = -scanOrSelect
      val trieLimit = triePos + scanByteCount
      while (true) {
        val byte = data[pos++].toInt() and 0xff

        if (byte != trie[triePos++].toInt()) return prefixIndex // Fast path: no match.

        val scanComplete = triePos == trieLimit

        if (pos == limit) {
          s = s!!.next!!
          pos = s.pos
          data = s.data
          limit = s.limit
          // Segments form a ring, so coming back to head means every byte of the buffer has been
          // read.
          if (s === head) {
            // The buffer ran out before the scan was complete.
            if (!scanComplete) break@outer
            s = null // No more segments! The next trie node will be our last.
          }
        }

        if (scanComplete) {
          nextStep = trie[triePos]
          break
        }
      }
    } else {
      // Select: take one byte from the buffer and find a match in the trie.
      val selectByte = data[pos++].toInt() and 0xff
      val selectChoiceCount = scanOrSelect
      val selectLimit = triePos + selectChoiceCount
      selectLoop@ while (true) {
        if (triePos == selectLimit) return prefixIndex // No match.
        when (selectByte) {
          trie[triePos] -> {
            // A select node holds its choice bytes followed by the same number of next steps. With
            // 3 choices, bytes are at triePos..triePos+2 and steps at triePos+3..triePos+5.
            nextStep = trie[triePos + selectChoiceCount]
            if (pos == limit) {
              s = s!!.next!!
              pos = s.pos
              data = s.data
              limit = s.limit
              if (s === head) {
                s = null // No more segments! The next trie node will be our last.
              }
            }
            break@selectLoop
          }
        }
        triePos++
      }
    }

    // A non-negative next step is an option index; a negative one is the negated trie position of
    // the next node.
    if (nextStep >= 0) return nextStep // Found a matching full byte string.
    triePos = -nextStep
  }

  // The buffer was exhausted before the trie reached a full match.
  if (selectTruncated) return -2

  return prefixIndex
}

@Throws(EOFException::class)
fun Buffer.readUtf8Line(newline: Long): String {
  // newline is the index of '\n', and 13 is '\r'. The newline > 0 check keeps the lookup from
  // reading index -1.
  if (newline > 0L && this[newline - 1L] == 13.toByte()) {
    // The line ends with "\r\n": read up to the '\r' and skip both bytes.
    val result = readUtf8(newline - 1L)
    skip(2L)
    return result
  }

  val result = readUtf8(newline)
  skip(1L)
  return result
}
