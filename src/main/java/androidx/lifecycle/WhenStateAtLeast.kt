/*
 * Runs a suspending block on a pausing dispatcher whose queue is handed to a controller built from
 * this lifecycle, the minimum state and the caller's job; the controller is finished after the
 * block ends.
 */
@file:JvmName("PausingDispatcherKt")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

public suspend fun <T> Lifecycle.whenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): T {
    return withContext(Dispatchers.Main.immediate) {
        // error throws IllegalStateException when the calling context carries no Job.
        val job = coroutineContext[Job] ?: error(
            "when[State] methods should have a parent job"
        )
        val dispatcher = PausingDispatcher()
        val controller = LifecycleController(this@whenStateAtLeast, minState, dispatcher.dispatchQueue, job)
        try {
            return@withContext withContext(dispatcher, block)
        } finally {
            // Sits in finally, so it runs whether the block returns or throws.
            controller.finish()
        }
    }
}
