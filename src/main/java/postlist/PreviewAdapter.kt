/*
 * Binds a listing's posts to the cells of a paged preview grid and hands taps back to the
 * callbacks its owner passes in. Cells whose post is not loaded yet get null from the paging
 * adapter and are cleared. Loaded cells get their preview through Glide, resolved against the
 * current booru's scheme, and wire the cell, download and favorite taps.
 */
package postlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import model.Post
import quavomex.booru.hub.R
import screens.DetailsAdapter
import viewmodel.PostsViewModel

/**
 * The grid of a listing's previews: a tap opens the post in the viewer, its buttons download
 * and favour it. Protocol-relative URLs take the current booru's scheme.
 */
class PreviewAdapter(
    private val viewModel: PostsViewModel,
    private val download: (Post) -> Unit,
    private val favorite: (Post) -> Unit,
    private val details: (Post, Int, View) -> Unit,
) : PagingDataAdapter<Post, PreviewAdapter.PreviewHolder>(DetailsAdapter.PostDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PreviewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_preview, parent, false))

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        val post = getItem(position)
        // The transition name and description are set, or reset to null, before the placeholder
        // check, so a recycled holder does not keep the ones from its previous post.
        holder.image.transitionName = post?.let { DetailsAdapter.transitionName(it) }
        holder.image.contentDescription = post?.let { holder.itemView.context.getString(R.string.details_title, it.id) }
        if (post == null) {
            // Clearing stops any load still running for a recycled holder and drops the image it
            // shows, and removing the click listener keeps a tap on a placeholder from opening the
            // post shown there before.
            Glide.with(holder.image).clear(holder.image)
            holder.itemView.setOnClickListener(null)
            return
        }
        Glide.with(holder.image).load(DetailsAdapter.absolute(post.preview, viewModel.currentBooru()?.scheme)).into(holder.image)
        // The position is read when the tap happens, not when the cell is bound, so it follows
        // moves of the item after binding.
        holder.itemView.setOnClickListener { details(post, holder.bindingAdapterPosition, holder.image) }
        holder.download.setOnClickListener { download(post) }
        holder.favorite.setOnClickListener { favorite(post) }
    }

    class PreviewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.preview_image)
        val download: View = view.findViewById(R.id.preview_download)
        val favorite: View = view.findViewById(R.id.preview_favorite)
    }
}
