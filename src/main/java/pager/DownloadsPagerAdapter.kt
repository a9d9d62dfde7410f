/*
 * Builds the downloads screen's pager as a RecyclerView adapter with one page per DownloadPage
 * value, each page a vertical list of rows. Whenever the view model's download list changes, every
 * page is rebound and filters the full list down to the states its DownloadPage accepts. Each row
 * shows the file name and a status text chosen by state, and its checkbox is wired to the view
 * model's toggle. A finished row opens its file through BridgeActivity.
 */
package pager

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.Json
import model.DownloadInfo
import pages.DownloadPage
import quavomex.booru.hub.R
import quavomex.booru.hub.download.BridgeActivity
import quavomex.booru.hub.ui.download.DownloadsActivity
import viewmodel.DownloadItem
import viewmodel.DownloadManagerViewModel

/**
 * The downloads screen's pages, one list per [DownloadPage], kept up to date from the downloads
 * view model. A finished download's row opens its file.
 */
class DownloadsPagerAdapter(private val activity: DownloadsActivity) :
    RecyclerView.Adapter<DownloadsPagerAdapter.PageHolder>() {

    /**
     * The pages follow the enum's declaration order.
     */
    @JvmField
    val pages: List<DownloadPage> = DownloadPage.values().toList()

    /**
     * Scoped to the activity, so anything else in the screen that uses DownloadManagerViewModel
     * sees the same list and checks.
     */
    private val viewModel = ViewModelProvider(activity)[DownloadManagerViewModel::class.java]
    private var items: List<DownloadItem> = emptyList()

    init {
        // Registered once, when the adapter is built, with the activity as owner, so updates stop
        // when the activity is destroyed.
        viewModel.downloads.observe(activity) {
            items = it
            // A change over all positions rebinds every page holder, which filters again; the page
            // count is fixed, so no insert or remove notice is needed.
            notifyItemRangeChanged(0, pages.size)
        }
    }

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        // Each page is a plain RecyclerView that fills the pager, since ViewPager2 requires its
        // pages to match its own size.
        val list = RecyclerView(parent.context)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        list.layoutManager = LinearLayoutManager(parent.context)
        return PageHolder(list)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // For example, a download whose state is STATE_DONE appears on a page only if that page's
        // lists returns true for that state.
        holder.rows.items = items.filter { pages[position].lists(it.state) }
        holder.rows.notifyDataSetChanged()
    }

    inner class PageHolder(list: RecyclerView) : RecyclerView.ViewHolder(list) {
        /**
         * Each page gets its own rows adapter once, when the holder is created; later binds only
         * replace its items.
         */
        val rows = RowsAdapter().also { list.adapter = it }
    }

    inner class RowsAdapter : RecyclerView.Adapter<RowHolder>() {
        var items: List<DownloadItem> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_download, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) = holder.bind(items[position])
    }

    inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val check: CheckBox = view.findViewById(R.id.download_check)
        private val name: TextView = view.findViewById(R.id.download_name)
        private val status: TextView = view.findViewById(R.id.download_status)

        fun bind(item: DownloadItem) {
            name.text = item.info.fileName
            status.text = when (item.state) {
                // The progress value fills the format argument of the running and paused texts.
                DownloadInfo.STATE_RUNNING -> activity.getString(R.string.download_running, item.progress)
                DownloadInfo.STATE_PAUSED -> activity.getString(R.string.download_paused, item.progress)
                DownloadInfo.STATE_DONE -> activity.getString(R.string.downloads_done)
                else -> item.info.errorMessage ?: activity.getString(R.string.downloads_failed)
            }
            // The old listener is cleared before the checked state is set, so rebinding a recycled
            // row does not toggle the download it showed before.
            check.setOnCheckedChangeListener(null)
            check.isChecked = item.checked
            // toggle receives only the uid, not the new checked value, so the view model's own
            // state decides the result.
            check.setOnCheckedChangeListener { _, _ -> viewModel.toggle(item.info.uid) }
            // Unfinished rows get a null listener, which removes one left over from a finished
            // download this holder showed earlier.
            itemView.setOnClickListener(
                if (item.state != DownloadInfo.STATE_DONE) null
                else View.OnClickListener { open(item.info) }
            )
        }
    }

    private fun open(info: DownloadInfo) {
        activity.startActivity(
            Intent(activity, BridgeActivity::class.java)
                .putExtra("action", "open_download")
                .putExtra("download", Json.encodeToString(DownloadInfo.serializer(), info))
        )
    }
}
