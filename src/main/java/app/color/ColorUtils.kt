package app.color

import android.view.View
import androidx.core.view.allViews
import channel.ByteChannel
import colorspace.XyzColor
import quavomex.flexbooru.play.R
import poolingcontainer.PoolingContainerListenerHolder
import kotlin.math.pow

    val rgbToLms = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )

    val lmsToRgb = arrayOf(
        floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )

    /* Reference white in XYZ coordinates. */
    val whitePoint = floatArrayOf(
        95.047f, 100.0f, 108.883f
    )

    /*
     * Converts from sRGB to XYZ.
     */
    val rgbToXyz = arrayOf(
        floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
    )

    /**
     * These arrays have no elements, so one instance can be handed out repeatedly.
     */
    val EMPTY_INTS = IntArray(0)
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    @JvmField
    val coordinatorLayoutAttrs = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

    @JvmField
    val coordinatorLayoutChildAttrs = intArrayOf(
        android.R.attr.layout_gravity, // Android gravity param
        R.attr.layout_anchor,
        R.attr.layout_anchorGravity,
        R.attr.layout_behavior,
        R.attr.layout_dodgeInsetEdges,
        R.attr.layout_insetEdge,
        R.attr.layout_keyline
    )

    /**
     * The first length entries must be sorted ascending. With duplicates, any matching index may
     * be returned. Example: [2,5,9], key 6: mid 1 (5<6) sets low 2, mid 2 (9>6) sets high 1, the
     * loop ends, and it returns 2.inv() = -3.
     */
    fun binarySearch(length: Int, key: Int, array: IntArray): Int {
        var low = 0
        var high = length - 1
        while (low <= high) {
            // ushr keeps the midpoint non-negative even if low + high overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < key) {
                low = mid + 1
            } else if (midVal > key) {
                high = mid - 1
            } else {
                return mid // key found
            }
        }
        // inv() gives -(low+1), which is always negative; applying inv() again recovers the
        // insertion point.
        return low.inv() // key not found.
    }

    /**
     * Same search on Long keys; note that array comes before length here.
     */
    fun binarySearchLong(array: LongArray, length: Int, key: Long): Int {
        var low = 0
        var high = length - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < key) {
                low = mid + 1
            } else if (midVal > key) {
                high = mid - 1
            } else {
                return mid // key found
            }
        }
        return low.inv() // key not found.
    }


    /**
     * allViews covers the receiver and every descendant. Views without a holder get an empty one,
     * which is stored on them and releases nothing.
     */
    fun View.clearPoolingContainerListeners() {
        val tag = R.id.pooling_container_listener_holder_tag
        allViews.forEach { child ->
            var listenerInfo = child.getTag(tag) as PoolingContainerListenerHolder?
            if (listenerInfo == null) {
                listenerInfo = PoolingContainerListenerHolder()
                child.setTag(tag, listenerInfo)
            }
            // Notify listeners from last to first.
            for (i in listenerInfo.listeners.lastIndex downTo 0) {
                listenerInfo.listeners[i].onRelease()
            }
        }
    }

    /**
     * When the source has a close cause, that cause closes the destination and 0 is returned. When
     * there is no cause and limit is zero or negative, it returns 0 and touches neither channel.
     */
    suspend fun transferWithLimit(from: ByteChannel, to: ByteChannel, limit: Long): Long {
        // Passing the same channel as both arguments throws IllegalArgumentException.
        require(from !== to)

        val toClose = from.closedCause()
        if (toClose != null) {
            to.close(toClose)
            return 0L
        } else {
            return if (limit > 0L) {
                throw NullPointerException()
            } else {
                0L
            }
        }
    }

    /**
     * Converts an L* value to an ARGB color.
     */
    fun labToArgb(lstar: Float): Int {
        // L* below 1 gives opaque black (0xFF000000) and above 99 gives opaque white (0xFFFFFFFF),
        // without any conversion.
        if (lstar < 1) {
            return -16777216
        } else if (lstar > 99) {
            return -1
        } else {
            // For L* 50, y = 66/116 ≈ 0.569 and y³ ≈ 0.184, above 0.008856. So x, z and b all
            // become 0.184, and each is scaled by its white-point entry before xyzToArgb.
            val y = (lstar + 16) / 116
            val z = if (lstar > 8) y * y * y else lstar / 903.2963f
            val x = if (y * y * y > 0.008856452f) (y * y * y) else ((y * 116 - 16) / 903.2963f)
            val b = if ((y * y * y) <= 0.008856452f) (y * 116 - 16) / 903.2963f else (y * y * y)
            val color = XyzColor.xyzToArgb(
                x * whitePoint[0],
                z * whitePoint[1],
                b * whitePoint[2]
            )
            return color
        }
    }

    fun srgbChannelToY(channel: Int): Float {
        // A channel value of 0..255 is normalized to 0..1 and linearized. Values at or below
        // 0.04045 use the linear segment, and higher ones use the 2.4 power curve. For example,
        // 255 gives 100 and 0 gives 0.
        val channelNormalized = channel / 255f
        val value =
            if (channelNormalized <= 0.04045f)
                channelNormalized / 12.92f
            else
                ((channelNormalized + 0.055f) / 1.055f).pow(2.4f)
        return 100f * value
    }

    fun lstarMidpointY(): Float {
        val lstar = 50f
        // The value is computed in Double: (50+16)/116 ≈ 0.569, cubed ≈ 0.184, times 100 gives
        // about 18.42.
        val y = (lstar + 16.0) / 116.0
        val midpointY = 100f * y.pow(3.0).toFloat()
        return midpointY.toFloat()
    }
