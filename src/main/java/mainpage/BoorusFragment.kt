/*
 * Shows the stored boorus on a list page and marks the current one. Once the view exists, it
 * collects the activity's booru list and current booru together and pushes each pair into the
 * adapter, which then redraws fully. Taps on a row go back to the same view model to select or
 * delete a booru, or to the activity to edit one.
 */
package mainpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.combine
import model.Booru
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.main.MainActivity
import util.LifecycleUtils
import viewmodel.MainViewModel

/**
 * The stored boorus: a tap makes one the current booru; each can be edited or deleted. The
 * action button adds one.
 */
class BoorusFragment : ListPageFragment() {

    /**
     * Scoped to the activity, so this page shares its boorus and current booru with other users of
     * the same MainViewModel. It is lazy because requireActivity throws before the fragment is
     * attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }
    /**
     * Created with the fragment and set on each new view in onViewCreated, so the same adapter
     * object serves every view the fragment creates.
     */
    private val adapter = BoorusAdapter()

    override fun getTitleRes() = R.string.title_boorus

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().list.adapter = adapter
        LifecycleUtils.launch(viewLifecycleOwner) {
            // combine emits whenever either flow emits, once both have emitted. Only the current
            // booru's uid is kept, for the comparison in onBindViewHolder. For example, a renamed
            // current booru arrives through boorus while the uid stays the same.
            combine(viewModel.boorus, viewModel.currentBooru) { boorus, current -> boorus to current?.uid }
                .collect { (boorus, current) ->
                    adapter.boorus = boorus
                    adapter.current = current
                    adapter.notifyDataSetChanged()
                }
        }
    }

    inner class BoorusAdapter : RecyclerView.Adapter<BooruHolder>() {
        var boorus: List<Booru> = emptyList()
        /**
         * Uid of the current booru, or null when none is selected; in that case no row matches,
         * and every row shows the plain address.
         */
        var current: Long? = null

        override fun getItemCount() = boorus.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BooruHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_booru, parent, false))

        override fun onBindViewHolder(holder: BooruHolder, position: Int) {
            val booru = boorus[position]
            holder.name.text = booru.name
            // Both strings take scheme and host as format arguments; only the row whose uid equals
            // current gets the current label.
            holder.host.text = getString(
                if (booru.uid == current) R.string.booru_current else R.string.booru_address, booru.scheme, booru.host
            )
            // The listeners capture this row's booru and are replaced on every bind, so a recycled
            // holder acts on the booru it now shows.
            holder.itemView.setOnClickListener { viewModel.selectBooru(booru) }
            holder.edit.setOnClickListener { (requireActivity() as MainActivity).showEditBooruDialog(booru) }
            holder.delete.setOnClickListener { viewModel.deleteBooru(booru) }
        }
    }

    class BooruHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.booru_name)
        val host: TextView = view.findViewById(R.id.booru_host)
        val edit: View = view.findViewById(R.id.booru_edit)
        val delete: View = view.findViewById(R.id.booru_delete)
    }
}
