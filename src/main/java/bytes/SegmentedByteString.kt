/*
 * Presents bytes spread over several arrays as one ByteString without joining them. Each read maps
 * a logical position to a segment and an array index through directory, so segments and directory
 * must stay consistent. Most operations walk the segments in order. hex, toAsciiLowercase,
 * toString and serialization first copy everything into one array through toByteArrayInternal. The
 * data handed to the ByteString base is EMPTY.data, so content comes only from these two arrays.
 */
package bytes

import com.google.android.play.core.appupdate.c_2
import java.security.MessageDigest
import util.Segments

internal class SegmentedByteString(
  @Transient @JvmField val segments: Array<ByteArray>,
  /**
   * Holds the prefix sums of [segments]' sizes as well as their byte offsets.
   *
   *  * Entries `[0..segments.size)` store segment end indexes in the byte string. To compute
   *    segment sizes, subtract each value from the previous one.
   *  * Entries `[segments.size..segments.size*2)` store the index in each segment array of the
   *    first byte of real data.
   */
  @Transient @JvmField val directory: IntArray
) : ByteString(EMPTY.data) {

  /**
   * Returns the byte at [pos].
   */
  override operator fun get(pos: Int): Byte {
    c_2.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
    val segment = Segments.segmentIndex(this, pos)
    // Example: directory [3, 8, 0, 2] means segment 0 holds bytes 0..2 starting at array index 0,
    // and segment 1 holds bytes 3..7 starting at index 2. So get(5) reads segments[1][5 - 3 + 2],
    // which is segments[1][4].
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  /**
   * Total length is the last cumulative end offset, so an empty segments array makes this index -1
   * and throws.
   */
  override val size: Int
    get() = directory[segments.size - 1]

  override fun toByteArray(): ByteArray = toByteArrayInternal()

  override fun base64(): String {
    throw NullPointerException()
  }

  override fun hex(): String = ByteString(toByteArrayInternal()).hex()

  override fun toAsciiLowercase(): ByteString = ByteString(toByteArrayInternal()).toAsciiLowercase()

  /**
   * Feeds each segment's live range to the digest in order. Since pos holds the previous end
   * offset, limit - pos is that segment's length.
   */
  override fun digest(algorithm: String): ByteString {
    val digest = MessageDigest.getInstance(algorithm)
    var pos = 0
    for (s in segments.indices) {
      val segmentOffset = directory[segments.size + s]
      val limit = directory[s]
      digest.update(segments[s], segmentOffset, limit - pos)
      pos = limit
    }
    return ByteString(digest.digest())
  }

  override fun rangeEquals(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int
  ): Boolean {
    // Rejects negative offsets and ranges that run past either end before any byte is compared.
    if (offset < 0 ||
        offset > size - byteCount ||
        otherOffset < 0 ||
        otherOffset > other.size - byteCount
    ) {
      return false
    }
    var segmentIndex = Segments.segmentIndex(this, offset)
    var pos = offset
    var otherPos = otherOffset
    val limit = offset + byteCount
    // Compares one slice per pass, where segmentLimit caps the slice at the segment's end or at
    // limit. Both positions then advance and the next segment is taken.
    while (pos < limit) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      val segmentLimit = minOf(limit, segmentOffset + segmentSize)
      val segmentData = segments[segmentIndex]
      val bytesEqual =
          c_2.arrayRangeEquals(segmentData, pos - segmentOffset + segmentPos, other, otherPos,
              segmentLimit - pos)
      if (!bytesEqual) {
        return false
      }
      otherPos += segmentLimit - pos
      pos = segmentLimit
      segmentIndex++
    }
    return true
  }

  override fun startsWith(prefix: ByteString, byteCount: Int): Boolean {
    // Checks only the first byteCount bytes, from position 0 on both sides, segment by segment. It
    // returns false at once if this string is shorter than byteCount.
    if (size - byteCount < 0) return false
    var segmentIndex = Segments.segmentIndex(this, 0)
    var pos = 0
    var otherPos = 0
    var otherLimit = byteCount
    while (otherPos < otherLimit) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      val limit = minOf(otherLimit, segmentOffset + segmentSize)
      val bytesEqual = prefix.rangeEquals(pos, segments[segmentIndex], otherPos - segmentOffset +
          segmentPos, limit - otherPos)
      if (!bytesEqual) return false
      pos += limit - otherPos
      otherPos = limit
      segmentIndex++
    }
    return true
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    // Strings are equal when the other ByteString has the same size and startsWith matches every
    // byte over the full length.
    if (other is ByteString && other.size == size &&
        startsWith(other, size)) {
      return true
    }
    return false
  }

  override fun hashCode(): Int {
    // A stored hash of 0 counts as not yet computed, so content that hashes to 0 is recomputed on
    // each call. The loop applies 31 * h + byte over bytes in order, and segmentSize here is the
    // end index within the array, not a length.
    val result = hash
    return if (result != 0) result else {
      var hashResult = 1
      var pos = 0
      var s = 0
      val segmentsSize = segments.size
      while (s < segmentsSize) {
        val segment = segments[s]
        val segmentOffset = directory[segmentsSize + s]
        val segmentLimit = directory[s]
        val segmentPos = segmentOffset
        val segmentSize = segmentLimit - pos + segmentPos
        var i = segmentOffset
        while (i < segmentSize) {
          hashResult = 31 * hashResult + segment[i]
          i++
        }
        pos = segmentLimit
        s++
      }
      hash = hashResult
      hashResult
    }
  }

  override fun toString(): String = ByteString(toByteArrayInternal()).toString()

  /**
   * Appends each segment's slice to buffer as a new Segment over the same array, passing the true
   * flag, instead of copying bytes. An empty buffer gets a one-element circular list.
   */
  override fun write(buffer: Buffer, byteCount: Int) {
    var segmentIndex = Segments.segmentIndex(this, 0)
    var pos = 0
    while (pos < byteCount) {
      val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
      val segmentSize = directory[segmentIndex] - segmentOffset
      val segmentPos = directory[segments.size + segmentIndex]
      val bytesToWrite = minOf(byteCount, segmentOffset + segmentSize) - pos
      val skipSize = pos - segmentOffset + segmentPos
      val segmentStart = segments[segmentIndex]
      val newSegment = Segment(segmentStart, skipSize, skipSize + bytesToWrite, true)
      val head = buffer.head
      if (head == null) {
        newSegment.prev = newSegment
        newSegment.next = newSegment.prev
        buffer.head = newSegment.next
      } else {
        // Append the new segment after the current tail.
        val previousTail = head.prev
        previousTail!!.push(newSegment)
      }
      pos += bytesToWrite
      segmentIndex++
    }
    buffer.size += byteCount.toLong()
  }

  // Serializes as a plain ByteString holding a copy of the bytes.
  private fun writeReplace(): Any = ByteString(toByteArrayInternal())

  /**
   * Copies each segment's live range into a fresh array of size bytes, placing segment s at its
   * cumulative start pos.
   */
  fun toByteArrayInternal(): ByteArray {
    val result = ByteArray(size)
    var pos = 0
    var s = 0
    val segmentsSize = segments.size
    while (s < segmentsSize) {
      val segmentOffset = directory[segmentsSize + s]
      val segmentLimit = directory[s]
      val segmentPos = segmentOffset
      val segmentSize = segmentLimit - pos
      val segment = segments[s]
      segment.copyInto(result, pos, segmentPos, segmentPos + segmentSize)
      pos += segmentSize
      s++
    }
    return result
  }
}
