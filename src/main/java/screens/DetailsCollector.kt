package screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.asFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.details.DetailsActivity

/**
 * The viewer while it is started: the posts go to the pager, which opens at the position kept in
 * the view model once that post is there; the toolbar names the open post and the favourite
 * button shows whether it is favoured.
 */
class DetailsCollector(private val activity: DetailsActivity) :
    suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.getViewModel()
        val adapter = activity.detailsAdapter
        val pager = activity.getBinding().viewPager
        activity.booru = viewModel.booru
        // Read once, at start. The pager is moved to it a single time, as soon as the adapter
        // holds more items than that index.
        val target = viewModel.currentPosition.value ?: 0
        var positioned = false
        // collectLatest drops a stale PagingData once a newer one arrives.
        scope.launch { viewModel.posts.collectLatest { adapter.submitData(it) } }
        // onStart emits once so the position is checked before any page update. Either source then
        // recomputes the open post.
        val current = combine(viewModel.currentPosition.asFlow(), adapter.onPagesUpdatedFlow.onStart { emit(Unit) }) { _, _ ->
            if (!positioned && adapter.itemCount > target) {
                positioned = true
                // false jumps straight there, without scrolling through the pages before it.
                pager.setCurrentItem(target, false)
            }
            activity.getCurrentDetails()
        }
        // flatMapLatest drops the favourite watch on the previous post when another opens.
        current.flatMapLatest { post ->
            activity.getBinding().toolbar.title = post?.let { activity.getString(R.string.details_title, it.id) }
            viewModel.isFavorite(post)
        }.collect { favored ->
            activity.getBinding().btnFavorite.isChecked = favored
            activity.getBinding().btnFavorite.setText(if (favored) R.string.action_unfavorite else R.string.action_favorite)
        }
    }
}
