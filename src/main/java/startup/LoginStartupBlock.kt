package startup

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.login.LoginActivity
import viewmodel.LoginViewModel

/**
 * The login form while it is started: the sign-in button checks that both fields are filled
 * before asking the booru, and the screen follows the sign-in, showing the booru's error and
 * closing once the account is stored.
 */
class LoginStartupBlock(private val activity: LoginActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.getBinding()
        val viewModel = activity.viewModel.value as LoginViewModel
        // Set at each start, replacing the listener of the start before.
        binding.signIn.setOnClickListener {
            // The name is trimmed, the password taken as typed, since spaces may be part of it.
            val name = binding.name.text.toString().trim()
            val password = binding.password.text.toString()
            val required = activity.getString(R.string.login_required)
            // Both fields get or clear their error before the check, so two empty fields are
            // flagged at once.
            binding.nameLayout.error = if (name.isEmpty()) required else null
            binding.passwordLayout.error = if (password.isEmpty()) required else null
            if (name.isNotEmpty() && password.isNotEmpty()) {
                viewModel.signIn(name, password)
            }
        }
        // Suspends until the screen stops; a StateFlow hands over its latest state at each start,
        // so the form is restored. The button stays off while a sign-in runs.
        viewModel.state.collect { state ->
            binding.signIn.isEnabled = !state.running
            binding.error.text = state.message
            binding.error.isVisible = state.message != null
            if (state.done) {
                activity.finish()
            }
        }
    }
}
