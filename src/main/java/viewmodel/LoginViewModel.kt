package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import quavomex.booru.hub.R
import quavomex.booru.hub.data.local.db.BooruDatabase
import remote.SignIn

/** Where a sign-in is: running, failed with the booru's [message], or [done]. */
class LoginState(val running: Boolean = false, val message: String? = null, val done: Boolean = false)

/**
 * Signs in to the booru of the launch intent's "booru_uid" and stores the account it answers,
 * which the booru's later requests carry.
 */
class LoginViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {

    private val database = BooruDatabase.getDatabase(application)

    /**
     * -1 when the intent has none; a uid with no booru ends in the no-booru message.
     */
    private val booruUid: Long = handle.get<Long>(EXTRA_BOORU_UID) ?: -1L

    val state = MutableStateFlow(LoginState())

    fun signIn(name: String, password: String) {
        // A second tap while a sign-in runs is ignored.
        if (state.value.running) return
        // Set before launching, so a tap in between already sees it running.
        state.value = LoginState(running = true)
        viewModelScope.launch {
            // Every outcome leaves running false, so the form can be used again.
            state.value = try {
                val booru = database.booruDao().getBooru(booruUid)
                if (booru == null) {
                    LoginState(message = getApplication<Application>().getString(R.string.login_no_booru))
                } else {
                    // Only a stored account counts as done; a failed request or insert lands in
                    // the catch.
                    database.accountDao().insert(SignIn.signIn(booru, name, password))
                    LoginState(done = true)
                }
            } catch (e: Exception) {
                // the booru's message, or what kept the request from it
                LoginState(message = e.message ?: e.toString())
            }
        }
    }

    companion object {
        const val EXTRA_BOORU_UID = "booru_uid"
    }
}
