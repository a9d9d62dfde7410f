/*
 * Gathers logging helpers that write under one fixed tag, resource attribute arrays, and companion
 * extensions for coroutine channels, definition-map dumps and a recent-id list kept in shared
 * preferences. Each logging call first asks canLog, so warnings always go out, while debug and
 * verbose output depend on whether the tag is loggable at that level. description splits a map of
 * key-to-list entries into groups and hands each group to appendEntries, which writes one line per
 * key. getRecentArtworkIds turns a comma-separated preference string into an ordered deque with no
 * repeated ids. The companion holds one shared FlowUtils instance as LOGGER.
 */
package app.flow

import android.content.SharedPreferences
import android.util.Log
import java.util.ArrayDeque
import kotlin.coroutines.resume
import kotlin.reflect.KProperty1
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.suspendCancellableCoroutine
import quavomex.flexbooru.play.R

class FlowUtils {

    /**
     * Levels are android.util.Log constants: INFO (4) and above pass without asking, so only DEBUG
     * (3) and VERBOSE (2) go through Log.isLoggable for the tag.
     */
    fun canLog(level: Int): Boolean = 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)

    fun d(text: String?) {
        if (canLog(3)) {
            Log.d("FirebaseCrashlytics", text, null)
        }
    }

    fun v(text: String?) {
        if (canLog(2)) {
            Log.v("FirebaseCrashlytics", text, null)
        }
    }

    fun w(text: String?, throwable: Exception?) {
        if (canLog(5)) {
            Log.w("FirebaseCrashlytics", text, throwable)
        }
    }

    companion object {
        /**
         * Code that reads styled attributes by index into this array depends on this exact order.
         */
        @JvmField
        val FAB_SPEED_DIAL_ATTRS = intArrayOf(
            R.attr.close_on_click, R.attr.color_main_button, R.attr.color_secondary_buttons,
            R.attr.content_options, R.attr.enable_main_as_action, R.attr.expanded_background_color,
            R.attr.label_background_color, R.attr.label_background_drawable, R.attr.label_text_color,
            R.attr.main_action_drawable, R.attr.rotate_main_button
        )

        @JvmField
        val RESUME_TOKEN = Symbol("RESUME_TOKEN")

        @JvmField
        val LOGGER = FlowUtils()

        @JvmStatic
        suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
            // The caller's Job must be this producer scope itself, which ties the wait to the
            // channel's own coroutine and not to a child or outside coroutine.
            check(kotlin.coroutines.coroutineContext[Job] === this) {
                "awaitClose() can only be invoked from the producer context"
            }
            try {
                // Suspends until the channel closes, when invokeOnClose resumes the continuation;
                // if the coroutine is cancelled first, the suspension throws instead.
                suspendCancellableCoroutine<Unit> { cont -> invokeOnClose { cont.resume(Unit) } }
            } finally {
                // Because the block runs in finally, cleanup happens both on a normal close and on
                // cancellation.
                block()
            }
        }

        @JvmStatic
        fun ((Any?) -> Unit).callUndeliveredElement(
            element: Any?,
            undeliveredElementException: UndeliveredElementException?
        ): UndeliveredElementException? {
            try {
                invoke(element)
            } catch (ex: Throwable) {
                // With no earlier exception, or when the earlier one already wraps this same
                // throwable, a new wrapper is returned; otherwise the throwable is added as
                // suppressed to the existing exception.
                if (undeliveredElementException == null || undeliveredElementException.cause === ex) {
                    return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
                }
                undeliveredElementException.addSuppressed(ex)
            }
            // Reached when the handler succeeds or when the failure was attached as suppressed, so
            // the incoming exception, null included, goes back to the caller.
            return undeliveredElementException
        }

        @JvmStatic
        fun description(
            map: Map<Any?, List<qg.s0_2>>,
            withOverrides: Boolean,
            indent: Int,
            keyDisplay: KProperty1<Any?, String>,
            bindingDisplay: KProperty1<Any?, String>
        ): String {
            // Entries are grouped by the module of their first definition
            val grouped = map.entries.groupBy { it.value.first().b }
            // A null key is left out here and its group is written first, with no module block;
            // the other keys are sorted, which keeps the output order stable.
            val modules = grouped.keys.filterNotNull().sorted()
            return buildString {
                grouped[null]?.let { appendEntries(keyDisplay, bindingDisplay, withOverrides, indent, it) }
                for (module in modules) {
                    append(" ".repeat(indent) + "module " + module + " {\n")
                    // Nested entries get four more spaces; grouped[module] can't be null, because
                    // modules comes from grouped.keys.
                    appendEntries(keyDisplay, bindingDisplay, withOverrides, indent + 4, grouped[module]!!)
                    append(" ".repeat(indent) + "}\n")
                }
            }
        }

        @JvmStatic
        fun StringBuilder.appendEntries(
            keyDisplay: KProperty1<Any?, String>,
            bindingDisplay: KProperty1<Any?, String>,
            withOverrides: Boolean,
            indent: Int,
            entries: List<Map.Entry<Any?, List<qg.s0_2>>>
        ) {
            for (entry in entries) {
                val keyDescription = keyDisplay.get(entry.key)
                // With indent 2, a key shown as "Foo" and a first element whose a is shown as
                // "Bar", this writes "  Foo { Bar }".
                append(" ".repeat(indent) + keyDescription + " { " + bindingDisplay.get(entry.value.first().a) + " }")
                if (withOverrides) {
                    val subIndent = keyDescription.length - 4
                    // subList(1, size) skips the first element, which was already written, and is
                    // empty when the list holds a single element.
                    for (overridden in entry.value.subList(1, entry.value.size)) {
                        append(" ".repeat(subIndent) + "overrides " + bindingDisplay.get(overridden.a))
                    }
                }
                append("\n")
            }
        }

        @JvmStatic
        fun SharedPreferences.getRecentArtworkIds(): ArrayDeque<Long> {
            // A missing preference becomes an empty string, which yields an empty deque.
            val ids = getString("recentArtworkIds", null) ?: ""
            val deque = ArrayDeque<Long>()
            // Blank pieces from leading, trailing or doubled commas are dropped, and a non-numeric
            // piece makes toLong throw; for example "5,7,5" ends as [7, 5].
            ids.splitToSequence(',')
                .filter { it.isNotEmpty() }
                .map { it.toLong() }
                .forEach {
                    // Re-adding moves an already present id to the end
                    deque.remove(it)
                    deque.add(it)
                }
            return deque
        }
    }
}
