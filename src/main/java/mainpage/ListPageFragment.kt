package mainpage

import android.os.Bundle
import android.view.View
import base.BaseListFragment
import quavomex.booru.hub.R

/** A page of the main screen that lists what the app stores: one column, nothing to refresh. */
abstract class ListPageFragment : BaseListFragment() {

    override fun getSubtitle(): String? = null

    override fun getItemWidthRes() = R.dimen.list_item_width

    override fun reloadPreviews() = Unit

    override fun refreshPreviews() {
        requireBinding().refresh.isRefreshing = false
    }

    /**
     * A list with no adapter yet is not counted as empty, because its null count does not equal 0.
     */
    override fun isListEmpty() = requireBinding().list.adapter?.itemCount == 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull to refresh is switched off here, because these pages have nothing to reload.
        requireBinding().refresh.isEnabled = false
    }
}
