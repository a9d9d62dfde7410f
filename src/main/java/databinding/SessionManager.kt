package databinding

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import model.Account
import model.User
import quavomex.booru.hub.data.local.db.BooruDatabase
import quavomex.booru.hub.ui.login.LoginActivity
import quavomex.booru.hub.ui.main.MainActivity
import quavomex.booru.hub.ui.user.UserActivity
import viewmodel.LoginViewModel
import viewmodel.MainViewModel

/**
 * The user's session on the current booru: the signed-in account, if any, and the screen its
 * entry opens (the user, or the sign-in).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SessionManager(private val activity: MainActivity) {

    private val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]

    /**
     * flatMapLatest drops the previous booru's account flow when the booru changes, so the old
     * booru's account is never emitted after the switch. No booru gives a single null.
     */
    val account: Flow<Account?> = viewModel.currentBooru.flatMapLatest { booru ->
        if (booru == null) flowOf(null) else BooruDatabase.getDatabase(activity).accountDao().getAccountFlow(booru.uid)
    }

    /** Opens the signed-in user of the current booru, or its sign-in. */
    fun open(context: Context) {
        // Nothing opens while no booru is current.
        val booru = viewModel.getBooru() ?: return
        // Tied to the activity's lifecycle: if the activity is destroyed before the read ends, no
        // screen starts.
        activity.lifecycleScope.launch {
            // Read once, when the entry is tapped, rather than taken from the account flow. The
            // choice therefore follows the stored row even when nothing collects that flow.
            val account = BooruDatabase.getDatabase(activity).accountDao().getAccount(booru.uid)
            context.startActivity(
                if (account != null) Intent(context, UserActivity::class.java).putExtra("user", User(account))
                else Intent(context, LoginActivity::class.java).putExtra(LoginViewModel.EXTRA_BOORU_UID, booru.uid)
            )
        }
    }
}
