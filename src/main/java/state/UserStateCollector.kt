package state

import actions.UserActionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.user.UserActivity

/**
 * The user screen while it is started: the user's name and id, its actions in the grid, and the
 * screen closes once the user signed out.
 */
class UserStateCollector(private val activity: UserActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.getViewModel()
        val binding = activity.getBinding()
        val adapter = binding.actionList.adapter as UserActionAdapter
        // Children of the start's scope, so they are cancelled at stop along with the user's
        // collection.
        scope.launch { viewModel.actions.collect { adapter.submitList(it) } }
        scope.launch { viewModel.signedOut.collect { if (it) activity.finish() } }
        // Suspends until stop; a null user is skipped, so the fields keep their text.
        viewModel.user.filterNotNull().collect { user ->
            binding.name.text = user.name
            binding.id.text = activity.getString(R.string.user_id, user.id)
        }
    }
}
