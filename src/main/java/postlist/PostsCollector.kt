package postlist

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.paging.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import quavomex.booru.hub.ui.post.PostsFragment
import viewmodel.DatePickerViewModel
import viewmodel.PopularPostsViewModel

/**
 * A posts page while its view is started: the posts go to the grid, pull to refresh shows while
 * the first page loads, the subtitle follows the current booru, and the popular page follows the
 * day picked on the main screen.
 */
class PostsCollector(private val fragment: PostsFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getActiveViewModel()
        val adapter = fragment.previewAdapter
        // collectLatest drops an unfinished submission when newer paging data arrives.
        scope.launch { viewModel.posts.collectLatest { adapter.submitData(it) } }
        scope.launch {
            adapter.loadStateFlow.collect {
                fragment.requireBinding().refresh.isRefreshing = it.refresh is LoadState.Loading
                fragment.showLoadStates(it)
            }
        }
        if (viewModel is PopularPostsViewModel) {
            val picked = ViewModelProvider(fragment.requireActivity())[DatePickerViewModel::class.java].filter
            // Each day picked on the main screen is copied into the popular view model.
            scope.launch { picked.asFlow().collect { viewModel.date.value = it.date } }
        }
        // This collect suspends until the booru flow ends, so it goes last. Placed first, the
        // launches above would wait for it.
        viewModel.booru.collect { fragment.showTitle() }
    }
}
