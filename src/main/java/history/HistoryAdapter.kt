/*
 * Lists past search entries in the search screen and turns a tap on one into new tags for that
 * screen's tags view model. setup must run after the screen's binding exists, and submit then
 * replaces the whole list.
 */
package history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.HistoryEntry
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.search.SearchActivity
import tags.Tag

/** The booru's past searches; a tap puts that search's tags in the search again. */
class HistoryAdapter(private val activity: SearchActivity) : RecyclerView.Adapter<HistoryAdapter.EntryHolder>() {

    private var entries: List<HistoryEntry> = emptyList()

    /** Shows the history in the search screen's list. */
    fun setup() {
        activity.getBinding().historyList.layoutManager = LinearLayoutManager(activity)
        activity.getBinding().historyList.adapter = this
    }

    fun submit(entries: List<HistoryEntry>) {
        this.entries = entries
        // The old and new entries are not compared, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount() = entries.size

    /**
     * The item layout's root must be a TextView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EntryHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false) as TextView)

    override fun onBindViewHolder(holder: EntryHolder, position: Int) {
        val entry = entries[position]
        holder.text.text = entry.query
        holder.text.setOnClickListener {
            // The query is split on single spaces and empty pieces are dropped, so "cat  dog "
            // yields the tags cat and dog. Setting the value replaces the current tags instead of
            // adding to them.
            activity.getTagsViewModel().tags.value = entry.query.split(' ').filter(String::isNotEmpty).map { Tag(it) }
        }
    }

    class EntryHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
