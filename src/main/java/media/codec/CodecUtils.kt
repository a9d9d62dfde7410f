/*
 * Implements ViewLifecycleListener with no-op callbacks. Its companion object holds Java-visible
 * static helpers: index checks that throw IndexOutOfBoundsException with formatted messages,
 * builders for AVC and HEVC codec strings, and a reader extension that drains a ByteReader and
 * passes the packet to t_2.e0. The check methods share badPositionMessage for their text.
 */
package media.codec

import android.view.View
import androidx.activity.t_2
import channel.ByteReader
import channel.ChannelMarker
import java.io.Serializable
import packet.BytePacket
import util.Formats
import view.ViewLifecycleListener

class CodecUtils : ViewLifecycleListener {

    /**
     * Both lifecycle callbacks do nothing.
     */
    override fun onReset() {}

    override fun onAttachedView(view: View) {}

    companion object {

        /**
         * A position may equal size (one past the end), so size 3 accepts 0..3 and rejects 4.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionMessage(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // A message is built only for an invalid range. The order is start first, then end,
            // then the ordering. With start 2, end 1 and size 5, both bounds are in range, so the
            // ordering message is used.
            val badIndex: String? = if (start < 0 || end < start || end > size) {
                if (start < 0 || start > size) {
                    badPositionMessage(start, size, "start index")
                } else if (end < 0 || end > size) {
                    badPositionMessage(end, size, "end index")
                } else {
                    "end index (%s) must not be less than start index (%s)".format(end, start)
                }
            } else {
                null
            }
            if (badIndex != null) {
                throw IndexOutOfBoundsException(badIndex)
            }
        }

        @JvmField
        val sentinel: ChannelMarker = ChannelMarker(null)

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // An element index must be below size. A negative index is reported before size is
            // checked; otherwise a negative size throws IllegalArgumentException.
            if (index >= 0 && index < size) {
                return
            }
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                "%s (%s) must be less than size (%s)".format("index", index, size)
            } else {
                "%s (%s) must not be negative".format("index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun badPositionMessage(index: Int, size: Int, description: String): String {
            // A negative index wins over a negative size, which throws instead of returning a
            // message.
            if (index < 0) {
                return "%s (%s) must not be negative".format(description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return "%s (%s) must not be greater than size (%s)".format(description, index, size)
        }

        @JvmField
        val annexBStartCode = byteArrayOf(0x00, 0x00, 0x00, 0x01)

        /**
         * Indexed by generalProfileSpace, where 0 gives no prefix. Values outside 0..3 throw
         * ArrayIndexOutOfBoundsException in hevcCodecString.
         */
        @JvmField
        val profileSpaceNames = arrayOf("", "A", "B", "C")

        /**
         * Returns an AVC codec string built from the given profile, compatibility and level values.
         */
        @JvmStatic
        fun avcCodecString(
            avcProfileIndication: Int,
            profileCompatibility: Int,
            avcLevelIndication: Int
        ): String {
            // Each value is printed as at least two uppercase hex digits, so 100, 0, 31 gives
            // "avc1.64001F".
            return String.format(
                "avc1.%02X%02X%02X",
                avcProfileIndication,
                profileCompatibility,
                avcLevelIndication
            )
        }

        /**
         * Returns an HEVC codec string built from the given profile, tier, level and constraint values.
         */
        @JvmStatic
        fun hevcCodecString(
            generalProfileSpace: Int,
            generalTierFlag: Boolean,
            generalProfileIndex: Int,
            generalProfileCompatibilityFlags: Int,
            generalConstraintIndicatorFlags: IntArray,
            generalLevelIndex: Int
        ): String {
            // With profile space 0, tier false, profile 1, compatibility 6 and level 93, the
            // prefix is "hvc1.1.6.L93".
            val result = StringBuilder(
                Formats.formatInvariant(
                "hvc1.%s%d.%X.%c%d",
                profileSpaceNames[generalProfileSpace],
                generalProfileIndex,
                generalProfileCompatibilityFlags,
                if (generalTierFlag) 'H' else 'L',
                generalLevelIndex
            ))

            // Omit trailing zeroes.
            var i = generalConstraintIndicatorFlags.size
            // Trailing zero flags are trimmed, so [0xB0,0,0,0,0,0] appends only ".B0", and an
            // all-zero array appends nothing.
            while (i > 0 && generalConstraintIndicatorFlags[i - 1] == 0) {
                --i
            }
            // Append constraint indicators as byte groups.
            for (j in 0 until i) {
                result.append(String.format(".%02X", generalConstraintIndicatorFlags[j]))
            }
            return result.toString()
        }

        @JvmStatic
        suspend fun ByteReader.awaitSerializable(): Serializable {
            // Long.MAX_VALUE reads until the channel ends. The cast throws ClassCastException if
            // the result is not a BytePacket.
            val readPacket = this.readRemaining(Long.MAX_VALUE) as BytePacket
            return t_2.e0(readPacket)
        }
    }
}
