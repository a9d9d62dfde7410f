package viewmodel

import actions.UserAction
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.User
import quavomex.booru.hub.R
import quavomex.booru.hub.data.local.db.BooruDatabase

/** The user screen's user, its actions, and whether it signed out. */
class UserViewModel(application: Application) : AndroidViewModel(application) {

    private val database = BooruDatabase.getDatabase(application)

    val user = MutableStateFlow<User?>(null)

    val actions = MutableStateFlow<List<UserAction>>(emptyList())

    val signedOut = MutableStateFlow(false)

    fun load(user: User) {
        this.user.value = user
    }

    /** The searches of the user's posts and favourites, in the booru's tags (user:, fav:). */
    fun loadActions() {
        val user = user.value ?: return
        actions.value = listOf(
            UserAction(R.string.user_posts, arrayListOf("user:${user.name}")),
            UserAction(R.string.user_favorites, arrayListOf("fav:${user.id}")),
        )
    }

    /** Removes the stored account of the user's booru. */
    fun signOut() {
        val user = user.value ?: return
        viewModelScope.launch {
            database.accountDao().delete(user.booruUid)
            signedOut.value = true
        }
    }
}
