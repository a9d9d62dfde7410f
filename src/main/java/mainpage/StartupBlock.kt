package mainpage

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import navigation.NavPage
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.main.MainActivity

/**
 * The main screen while it is started: the navigation page chooses the tabs, a pending tab is
 * shown once it is there, and the account entries name the signed-in user.
 */
class StartupBlock(private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.getMainViewModel()
        val binding = activity.getBinding()
        scope.launch {
            viewModel.page.collect { page ->
                activity.pagerAdapter.show(MainPagerAdapter.pagesOf(page))
                // The tab row is shown only with more than one tab, which only the home page has.
                binding.tabLayout.isVisible = activity.pagerAdapter.itemCount > 1
                // the action button says what it does on the page (ClickListener 1); the saved
                // page has nothing for it
                binding.actionButton.isVisible = page != NavPage.SAVED
                binding.actionButton.setText(
                    when (page) {
                        NavPage.BOORUS -> R.string.booru_add
                        NavPage.DOWNLOADS -> R.string.title_downloads
                        else -> R.string.title_posts
                    }
                )
            }
        }
        scope.launch {
            viewModel.pendingTab.filterNotNull().collect { tab ->
                if (tab < activity.pagerAdapter.itemCount) {
                    binding.viewPager.setCurrentItem(tab, false)
                    // Cleared once applied, so the same tab is not applied again.
                    viewModel.pendingTab.value = null
                }
            }
        }
        // This collection runs in invoke itself, so invoke returns only when it ends.
        activity.getSessionManager().account.collect { account ->
            val entry = account?.name ?: activity.getString(R.string.action_login)
            // The menu entry, the rail and its header may each be absent, so every step is
            // null-safe.
            binding.toolbar.menu.findItem(R.id.action_account)?.title = entry
            binding.navigationRail?.headerView?.findViewById<android.widget.TextView>(R.id.header_button)?.text = entry
        }
    }
}
