/*
 * Lists downloads by file name on a one-column page, fed by the download list of the
 * activity-scoped MediaViewModel. Each new value of that list replaces the adapter's data and
 * redraws every row. A tap on any row opens the downloads screen as a whole, not the single file.
 */
package mainpage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import media.MediaViewModel
import model.DownloadInfo
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.download.DownloadsActivity

/** The downloads, newest first; a tap opens the downloads screen. */
class MediaFragment : ListPageFragment() {

    /**
     * Created lazily on first use in onViewCreated, because requireActivity only works once the
     * fragment is attached; scoping it to the activity shares one instance across the activity's
     * fragments.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[MediaViewModel::class.java] }
    private val adapter = MediaAdapter()

    override fun getTitleRes() = R.string.title_downloads

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().list.adapter = adapter
        // Observing with the view's lifecycle owner ends the observation when the view is
        // destroyed, so a recreated view does not add a second live observer.
        viewModel.downloads.observe(viewLifecycleOwner) {
            adapter.downloads = it
            adapter.notifyDataSetChanged()
        }
    }

    inner class MediaAdapter : RecyclerView.Adapter<MediaHolder>() {
        var downloads: List<DownloadInfo> = emptyList()

        override fun getItemCount() = downloads.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MediaHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_download, parent, false))

        override fun onBindViewHolder(holder: MediaHolder, position: Int) {
            holder.name.text = downloads[position].fileName
            // The listener is set on every bind, so recycled rows keep it; it does not depend on
            // the position.
            holder.itemView.setOnClickListener { startActivity(Intent(requireContext(), DownloadsActivity::class.java)) }
        }
    }

    class MediaHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.download_name)

        init {
            // The download row layout also has a checkbox and a status line, which this list hides
            // so that only the name shows.
            view.findViewById<View>(R.id.download_check).visibility = View.GONE
            view.findViewById<View>(R.id.download_status).visibility = View.GONE
        }
    }
}
