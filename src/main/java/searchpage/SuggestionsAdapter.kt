/*
 * Shows a list of tags as text rows, each reading the tag's name and post count through one format
 * string, and passes the tapped tag to the callback given at construction.
 */
package searchpage

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import quavomex.booru.hub.R
import tags.Tag

/** The booru's tags that begin with what is typed, with their post counts; a tap picks one. */
class SuggestionsAdapter(private val pick: (Tag) -> Unit) : RecyclerView.Adapter<SuggestionsAdapter.TagHolder>() {

    var tags: List<Tag> = emptyList()
        set(value) {
            field = value
            // Redraws every row rather than diffing, so each new list rebinds the whole view.
            notifyDataSetChanged()
        }

    override fun getItemCount() = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TagHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false) as TextView)

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val tag = tags[position]
        holder.text.text = holder.text.context.getString(R.string.suggestion, tag.name, tag.count)
        // Set again on each bind, so a recycled row reports the tag it now shows.
        holder.text.setOnClickListener { pick(tag) }
    }

    class TagHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
