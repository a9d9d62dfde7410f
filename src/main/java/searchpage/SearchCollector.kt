/*
 * Runs the search screen's collectors while the activity lets it, wiring the grid and suggestions
 * list on the first run and then feeding them. Tag, suggestion and history flows each collect in
 * their own child coroutine of the given scope, while post pages collect in the calling coroutine,
 * so invoke returns only when that collection ends or is cancelled. A tap on a preview opens the
 * viewer on the current query at that position with a shared-element transition from the tapped
 * image.
 */
package searchpage

import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.asFlow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import downloader.Downloads
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import postlist.PreviewAdapter
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.search.SearchActivity
import screens.DetailsIntents
import screens.TagsAdapter

/**
 * The search screen while it is started: the tags being edited (a tap removes one), the
 * suggestions for what is typed, the history, and the search's posts in a grid whose previews
 * open the viewer, download and favour as the posts page's do.
 */
class SearchCollector(private val activity: SearchActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val searchViewModel = activity.getSearchViewModel()
        val tagsViewModel = activity.getTagsViewModel()
        val binding = activity.getBinding()
        val suggestions = activity.getSuggestionsBinding()
        // Adapters are created only while the grid has none, so a later run keeps the existing
        // ones and their contents.
        if (binding.results.adapter == null) {
            binding.results.layoutManager = GridLayoutManager(activity, spans())
            binding.results.adapter = PreviewAdapter(
                searchViewModel,
                download = { post -> activity.getBooru()?.let { Downloads.downloadOrPickFolder(activity, it, post, activity.pickFolderLauncher) } },
                favorite = { searchViewModel.toggleFavorite(it) },
                details = { _, position, image ->
                    val booru = activity.getBooru()
                    val query = searchViewModel.currentQuery
                    if (booru != null && query != null) {
                        // Runs only when both the booru and the search's current query are known;
                        // the image's own transition name becomes the shared element's name.
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image, image.transitionName)
                        activity.startActivity(DetailsIntents.create(activity, booru.uid, query, position), options.toBundle())
                    }
                },
            )
            suggestions.list.layoutManager = LinearLayoutManager(activity)
            // Picking a suggestion adds its name as a tag and clears the typed text.
            suggestions.list.adapter = SuggestionsAdapter { tag ->
                tagsViewModel.addTag(tag.name)
                suggestions.tagInput.setText("")
            }
        }
        val results = binding.results.adapter as PreviewAdapter
        scope.launch {
            // Each new tag list builds a fresh TagsAdapter from the joined names; tapping a chip
            // removes that tag.
            tagsViewModel.tags.asFlow().collect { list ->
                binding.tagsList.adapter = TagsAdapter(list.joinToString(" ") { it.name }) { tagsViewModel.removeTag(it) }
            }
        }
        // The cast relies on the SuggestionsAdapter set above; each new suggestion list replaces
        // the adapter's tags whole.
        scope.launch { tagsViewModel.suggestions.collect { (suggestions.list.adapter as SuggestionsAdapter).tags = it } }
        scope.launch { tagsViewModel.history.collect { activity.getHistoryAdapter().submit(it) } }
        // collectLatest drops a page update still being submitted when a newer one arrives.
        searchViewModel.posts.collectLatest { results.submitData(it) }
    }

    /**
     * Columns are how many preview widths fit the screen width, at least one: 1080 px over a 360
     * px preview gives 3, and a result of 0 becomes 1.
     */
    private fun spans() = maxOf(
        1, activity.resources.displayMetrics.widthPixels / activity.resources.getDimensionPixelSize(R.dimen.autofit_preview_width)
    )
}
