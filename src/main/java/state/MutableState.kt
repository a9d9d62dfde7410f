package state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A value that screens read, write and follow. */
class MutableState<T>(initial: T) {

    private val state = MutableStateFlow(initial)

    var value: T
        get() = state.value
        set(value) {
            state.value = value
        }

    val flow: StateFlow<T> get() = state
}
