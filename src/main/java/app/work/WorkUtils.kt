/*
 * Converts persisted work data and supports serializers that must use the JSON format. Work
 * states, backoff and out-of-quota policies and network types are mapped between stored integers
 * and their values, and trigger sets are packed into and out of byte arrays with Java object
 * streams, where an empty set and an empty array stand for each other. The serialization helpers
 * check that an encoder or decoder is a JSON one, turn a KType into its KClass, collect element
 * names and build descriptor arrays that share one empty array. The class itself implements two
 * interfaces with mostly empty methods and is exposed as the INSTANCE singleton.
 */
package app.work

import android.net.Uri
import android.os.Build
import androidx.appcompat.widget.t0_2
import androidx.work.WorkInfo
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.CachedNames
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import quavomex.flexbooru.play.R

class WorkUtils : b5.k_2, m8.e {

    override fun a(container: m8.r_2): Any =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    override fun j() {}

    /**
     * Ignores both arguments and returns a new b5.h_2 on every call.
     */
    override fun o(id: Int, type: Int): b5.x_2 = b5.h_2()

    override fun r(seekMap: b5.v_2) {}

    companion object {
        @JvmField
        val INSTANCE = WorkUtils()

        @JvmField
        val RECYCLER_VIEW_ATTRS = intArrayOf(
            android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
            R.attr.stackFromEnd
        )

        /**
         * A single shared zero-length array, returned by compactArray for null or empty input.
         */
        @JvmField
        val EMPTY_DESCRIPTOR_ARRAY: Array<SerialDescriptor> = arrayOf()

        @JvmStatic
        suspend fun <T> FlowCollector<T>.invokeSafely(
            action: suspend FlowCollector<T>.(Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                action(cause)
            } catch (e: Throwable) {
                // If the action throws something other than the original cause, the cause is
                // attached as suppressed so neither failure is lost, and the new exception is the
                // one that propagates.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        @JvmStatic
        fun Encoder.asJsonEncoder() {
            // Only checks the type and returns nothing; a non-JSON encoder fails with its runtime
            // class named in the message.
            if ((this as? JsonEncoder) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + this::class
                )
            }
        }

        @JvmStatic
        fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder
            ?: throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + this::class
            )

        @JvmStatic
        fun byteArrayToSetOfTriggers(bytes: ByteArray): LinkedHashSet<l2.b_2.a_2> {
            val triggers = LinkedHashSet<l2.b_2.a_2>()
            // An empty array means no triggers, which matches what setOfTriggersToByteArray writes
            // for an empty set.
            if (bytes.isEmpty()) {
                return triggers
            }
            ByteArrayInputStream(bytes).use { inputStream ->
                try {
                    ObjectInputStream(inputStream).use { objectInputStream ->
                        repeat(objectInputStream.readInt()) {
                            val uri = Uri.parse(objectInputStream.readUTF())
                            val readBoolean = objectInputStream.readBoolean()
                            triggers.add(l2.b_2.a_2(readBoolean, uri))
                        }
                    }
                } catch (e: IOException) {
                    // An IOException is only printed, so a truncated stream returns the triggers
                    // read before the failure.
                    e.printStackTrace()
                }
            }
            return triggers
        }

        @JvmStatic
        fun SerialDescriptor.cachedSerialNames(): Set<String> {
            // A CachedNames descriptor already holds the set, so it is returned as is; otherwise
            // the names are collected by index, and duplicate names collapse into one.
            if (this is CachedNames) {
                return serialNames
            }
            val names = HashSet<String>(elementsCount)
            for (i in 0 until elementsCount) {
                names.add(getElementName(i))
            }
            return names
        }

        @JvmStatic
        fun List<SerialDescriptor>?.compactArray(): Array<SerialDescriptor> =
            takeUnless { it.isNullOrEmpty() }?.toTypedArray() ?: EMPTY_DESCRIPTOR_ARRAY

        // Policies and network types are passed as their 1-based ordinals; 0 stands for null.
        @JvmStatic
        fun intToBackoffPolicy(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
        }

        @JvmStatic
        fun intToNetworkType(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> {
                // Stored 5 becomes 6 only on API 30 or newer; on older platforms it throws, like
                // any value above 5 or below 0.
                if (Build.VERSION.SDK_INT < 30 || value != 5) {
                    throw IllegalArgumentException("Could not convert $value to NetworkType")
                }
                6
            }
        }

        @JvmStatic
        fun intToOutOfQuotaPolicy(value: Int): Int = when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
        }

        @JvmStatic
        fun intToState(value: Int): WorkInfo.State = when (value) {
            0 -> WorkInfo.State.ENQUEUED
            1 -> WorkInfo.State.RUNNING
            2 -> WorkInfo.State.SUCCEEDED
            3 -> WorkInfo.State.FAILED
            4 -> WorkInfo.State.BLOCKED
            5 -> WorkInfo.State.CANCELLED
            else -> throw IllegalArgumentException("Could not convert $value to State")
        }

        @JvmStatic
        fun KType.kclass(): KClass<*> {
            val classifier = classifier
            // A type parameter here means the type came from a non-reified generic, which has no
            // runtime class to return.
            if (classifier is KClass<*>) {
                return classifier
            }
            if (classifier is KTypeParameter) {
                throw IllegalStateException(
                    "Captured type paramerer " + classifier +
                        " from generic non-reified function. Such functionality cannot be supported as " + classifier +
                        " is erased, either specify serializer explicitly or make calling function inline with reified " +
                        classifier
                )
            }
            throw IllegalStateException("Only KClass supported as classifier, got $classifier")
        }

        @JvmStatic
        fun networkTypeToInt(networkType: Int): Int {
            androidx.activity.result.d_2.g(networkType, "networkType")
            // A zero networkType throws before any conversion; other values are shifted down by
            // one, so 1 gives 0 and 5 gives 4.
            if (networkType == 0) {
                throw NullPointerException()
            }
            return when (networkType - 1) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> {
                    // Mirrors intToNetworkType: 6 goes back to 5 only on API 30 or newer, so the
                    // round trip 5 → 6 → 5 holds only there.
                    if (Build.VERSION.SDK_INT < 30 || networkType != 6) {
                        throw IllegalArgumentException("Could not convert " + t0_2.d(networkType) + " to int")
                    }
                    5
                }
            }
        }

        @JvmStatic
        fun KClass<*>.serializerNotRegistered(): Nothing {
            // Always throws, and the Nothing return type lets callers use the call as an
            // expression.
            throw SerializationException(
                "Serializer for class '" + simpleName +
                    "' is not found.\nMark the class as @Serializable or provide the serializer explicitly."
            )
        }

        @JvmStatic
        fun setOfTriggersToByteArray(triggers: Set<l2.b_2.a_2>): ByteArray {
            // An empty set gives a zero-length array with no stream header, which
            // byteArrayToSetOfTriggers reads back as an empty set.
            if (triggers.isEmpty()) {
                return ByteArray(0)
            }
            val outputStream = ByteArrayOutputStream()
            outputStream.use {
                // Closing the object stream flushes it, which has to happen before toByteArray
                // reads the buffer.
                ObjectOutputStream(outputStream).use { objectOutputStream ->
                    objectOutputStream.writeInt(triggers.size)
                    for (trigger in triggers) {
                        objectOutputStream.writeUTF(trigger.a.toString())
                        objectOutputStream.writeBoolean(trigger.b)
                    }
                }
            }
            return outputStream.toByteArray()
        }

        @JvmStatic
        fun stateToInt(state: WorkInfo.State): Int = when (state) {
            WorkInfo.State.ENQUEUED -> 0
            WorkInfo.State.RUNNING -> 1
            WorkInfo.State.SUCCEEDED -> 2
            WorkInfo.State.FAILED -> 3
            WorkInfo.State.BLOCKED -> 4
            WorkInfo.State.CANCELLED -> 5
        }

        @JvmStatic
        fun s.i_2.wrap(): s.j_2 = s.j_2(this)
    }
}
