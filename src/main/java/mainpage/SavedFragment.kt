/*
 * Shows the current booru's favoured posts as a paged grid of previews, from a fragment-scoped
 * view model. The PreviewAdapter takes three actions: download a post, toggle a favourite, and
 * open the details screen at the tapped position with a shared-element transition. One
 * lifecycle-bound launch collects the paged posts into the adapter and reacts to each load-state
 * change by clearing the refresh spinner and showing the states. The same launch re-shows the
 * title whenever the booru changes.
 */
package mainpage

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseListFragment
import downloader.Downloads
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import postlist.PreviewAdapter
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.main.MainActivity
import screens.DetailsIntents
import util.LifecycleUtils
import viewmodel.SavedPostsViewModel

/** The favoured posts of the current booru, as a grid like the posts page's. */
class SavedFragment : BaseListFragment() {

    private val viewModel by lazy { ViewModelProvider(this)[SavedPostsViewModel::class.java] }
    /**
     * The adapter is set in onViewCreated, so reloadPreviews, refreshPreviews and isListEmpty must
     * not run before then.
     */
    private lateinit var adapter: PreviewAdapter

    override fun getTitleRes() = R.string.title_saved

    override fun getSubtitle() = viewModel.currentBooru()?.name

    override fun getItemWidthRes() = R.dimen.autofit_preview_width

    override fun reloadPreviews() = adapter.retry()

    override fun refreshPreviews() = adapter.refresh()

    override fun isListEmpty() = adapter.itemCount == 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PreviewAdapter(
            viewModel,
            download = { post ->
                viewModel.currentBooru()?.let {
                    // Nothing happens without a current booru; the activity's folder launcher is
                    // passed along for the case where a folder must be picked first.
                    Downloads.downloadOrPickFolder(requireContext(), it, post, (requireActivity() as MainActivity).pickFolderLauncher)
                }
            },
            favorite = { viewModel.toggleFavorite(it) },
            details = { _, position, image ->
                val booru = viewModel.currentBooru() ?: return@PreviewAdapter
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), image, image.transitionName)
                startActivity(DetailsIntents.favorites(requireContext(), booru.uid, position), options.toBundle())
            },
        )
        requireBinding().list.adapter = adapter
        requireBinding().refresh.setOnRefreshListener { adapter.refresh() }
        LifecycleUtils.launch(viewLifecycleOwner) {
            // collectLatest cancels a submitData that is still suspended when a newer PagingData
            // arrives.
            launch { viewModel.posts.collectLatest { adapter.submitData(it) } }
            launch {
                adapter.loadStateFlow.collect {
                    // Every load-state change clears the spinner before the states are shown.
                    requireBinding().refresh.isRefreshing = false
                    showLoadStates(it)
                }
            }
            // This collect suspends the outer coroutine, and the two launches above run beside it
            // as its children.
            viewModel.booru.collect { showTitle() }
        }
    }
}
