/*
 * Shows one user, taken from the intent's "user" extra, together with a grid of actions. Each
 * action, when clicked, opens a search for its tags. If the extra is missing, the activity
 * finishes before touching any views. Otherwise it loads the user into the view model only on
 * first creation, then wires up the toolbar, insets and grid, and starts UserStateCollector. The
 * actions are reloaded on every resume.
 */
package quavomex.booru.hub.ui.user

import viewmodel.UserViewModel

import base.BaseActivity

import model.User

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager

import util.LifecycleUtils

import listener.MenuItemClickListener

import databinding.UserBinding

import actions.UserAction
import actions.UserActionAdapter

import quavomex.booru.hub.R
import quavomex.booru.hub.ui.search.SearchActivity
import tags.Tag

import state.UserStateCollector

class UserActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The activity-scoped view model outlives configuration changes, which is what lets onCreate
     * skip reloading.
     */
    private val viewModel = viewModels<UserViewModel>()

    /**
     * Inflation has no synchronization and happens on the first getBinding call.
     */
    private val binding = lazy(mode = LazyThreadSafetyMode.NONE) {
        UserBinding.inflate(layoutInflater)
    }

    /**
     * Every click on a grid item is routed through onClickAction to openSearch.
     */
    private val userActionAdapter = UserActionAdapter {
        onClickAction(it)
    }

    override fun getBinding(): UserBinding = binding.value

    fun getViewModel(): UserViewModel = viewModel.value

    /**
     * Each string becomes a Tag under the "tags" extra, e.g. ["cat","dog"] gives two Tag
     * parcelables.
     */
    fun openSearch(tags: ArrayList<String>) {
        startActivity(Intent(this, SearchActivity::class.java).also { intent ->
            intent.putParcelableArrayListExtra("tags", ArrayList(tags.map { Tag(it) }))
        })
    }

    // an action of the grid searches for its tags
    private fun onClickAction(action: UserAction) = openSearch(action.tags)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle and an absent key both end here as null.
        val user = intent.extras?.let { BundleCompat.getParcelable(it, "user", User::class.java) }
        if (user == null) {
            finish()
            return
        }
        // Transition names are built from the user id, e.g. id 42 gives "avatar_42"; recreated
        // views get them again.
        getBinding().avatar.transitionName = "avatar_${user.id}"
        getBinding().name.transitionName = "name_${user.id}"
        getBinding().id.transitionName = "id_${user.id}"
        // Only on first creation: after recreation the ViewModel keeps its loaded user, so load is
        // not repeated.
        if (savedInstanceState == null) getViewModel().load(user)
        getBinding().apply {
            // Only the left and right system-bar insets become padding, and the insets are
            // returned unchanged.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(
                    left = systemBarInsets.left,
                    right = systemBarInsets.right
                )
                insets
            }
            toolbar.setNavigationOnClickListener { finish() }
            toolbar.setOnMenuItemClickListener(MenuItemClickListener(29, this@UserActivity))
        }
        // Example: 1080 px wide with 360 px items gives 3 columns, and an item wider than the
        // screen gives 0, raised to 1.
        val screenWidth = resources.displayMetrics.widthPixels
        val itemWidth = resources.getDimensionPixelSize(R.dimen.autofit_preview_width)
        // Always keep at least one column
        val spanCount = (screenWidth / itemWidth).run {
            if (this < 1) 1 else this
        }
        (getBinding().actionList.layoutManager as GridLayoutManager).spanCount = spanCount
        getBinding().actionList.adapter = userActionAdapter
        // The collector starts only after the adapter is attached.
        LifecycleUtils.launch(this, UserStateCollector(this))
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after the first onCreate.
        getViewModel().loadActions()
    }
}
