@file:JvmName("FlowLiveDataConversions")

package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

public fun <T> LiveData<T>.asFlow(): Flow<T> = callbackFlow {
    val observer = Observer<T> {
        // trySend never suspends the main thread; the conflated channel keeps the newest value for
        // a slow collector.
        trySend(it)
    }
    // observeForever must be called on the main thread; immediate skips redispatch when already
    // there.
    withContext(Dispatchers.Main.immediate) {
        observeForever(observer)
    }

    awaitClose {
        // This handles cleanup once the flow stops collecting. We launch it in the background
        // because removeObserver can only be called on the main thread.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            removeObserver(observer)
        }
    }
}.conflate()
