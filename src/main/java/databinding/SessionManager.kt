package databinding

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import model.Account
import quavomex.booru.hub.data.local.db.BooruDatabase
import quavomex.booru.hub.ui.main.MainActivity
import viewmodel.MainViewModel

/**
 * The user's session on the current booru: the signed-in account, if any, and the screen its
 * entry opens (the user, or the sign-in).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SessionManager(private val activity: MainActivity) {

    private val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]

    val account: Flow<Account?> = viewModel.currentBooru.flatMapLatest { booru ->
        if (booru == null) flowOf(null) else BooruDatabase.getDatabase(activity).accountDao().getAccountFlow(booru.uid)
    }

    fun open(context: Context) {
        val booru = viewModel.getBooru() ?: return
        context.startActivity(
            Intent().setClassName(context, "quavomex.booru.hub.ui.login.LoginActivity").putExtra("booru_uid", booru.uid)
        )
    }
}
