package settingsflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import prefs.SettingsPage
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.settings.SettingsActivity

/**
 * The settings screen while it is started: the page the view model holds is shown alone on a
 * phone and beside the headers on a wide screen, and back is taken over while a phone shows a
 * page.
 */
class SettingsCollector(private val activity: SettingsActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The LiveData hands its current page to each new collector, so the page is shown again at
        // every start.
        activity.getSettingsViewModel().currentPage.asFlow().collect(::show)
    }

    private fun show(page: SettingsPage) {
        val binding = activity.getBinding()
        // Only the wide layout has a pane container, so its presence picks the layout.
        val wide = binding.paneContainer != null
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        // fragments already in place (from an earlier start, or restored) stay when they show
        // the right page, so an open preference keeps its state
        val listPage = if (wide) SettingsPage.HEADERS else page
        if (pageOf(manager.findFragmentById(R.id.settings_container)) != listPage) {
            transaction.replace(R.id.settings_container, SettingsPageFragment.newInstance(listPage))
        }
        val pane = manager.findFragmentById(R.id.pane_container)
        if (wide && pageOf(pane) != page) {
            transaction.replace(R.id.pane_container, SettingsPageFragment.newInstance(page))
        } else if (!wide && pane != null) {
            // a page restored from a wide screen has no pane to show in
            transaction.remove(pane)
        }
        // An empty transaction is not committed, so showing the same page again does no fragment
        // work.
        if (!transaction.isEmpty) transaction.commit()
        binding.toolbar.setTitle(if (wide) SettingsPage.HEADERS.titleRes else page.titleRes)
        // Back is taken over only while a phone shows a page; on the headers or a wide screen,
        // back works as usual.
        activity.backPressedCallback.isEnabled = !wide && page != SettingsPage.HEADERS
    }

    private fun pageOf(fragment: Fragment?): SettingsPage? = (fragment as? SettingsPageFragment)?.page
}
