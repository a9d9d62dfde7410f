package screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import model.Post
import quavomex.booru.hub.R
import quavomex.booru.hub.ui.details.DetailsActivity

/**
 * The viewer's pages: each the post's sample (or file) picture, a video its preview with a play
 * mark. Protocol-relative URLs take the booru's [scheme].
 */
class DetailsAdapter(private val scheme: String?, private val activity: DetailsActivity) :
    PagingDataAdapter<Post, DetailsAdapter.PageHolder>(PostDiff) {

    /**
     * The enter transition is started once, on the first bound post, and not on later binds.
     */
    private var enterStarted = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_details_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val post = getItem(position)
        // The tag lets the shared element callback find the open page's picture with
        // findViewWithTag. A placeholder clears both tag and name.
        holder.image.tag = post?.let { transitionName(it) }
        holder.image.transitionName = post?.let { transitionName(it) }
        // Only posts whose MIME type starts with "video/" show the play mark.
        holder.play.visibility = if (post?.mimeType?.startsWith("video/") == true) View.VISIBLE else View.GONE
        if (post == null) {
            // A placeholder clears the recycled picture so that no other post's image shows in it.
            Glide.with(activity).clear(holder.image)
            return
        }
        // A video's file cannot be shown as a picture, so its preview stands in.
        val url = if (post.mimeType.startsWith("video/")) post.preview else post.getFileUrl(Post.FILE_URL_SAMPLE)
        Glide.with(activity).load(absolute(url, scheme)).into(holder.image)
        // the shared element is bound now: the postponed enter transition may run
        if (!enterStarted) {
            enterStarted = true
            activity.startPostponedEnterTransition()
        }
    }

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.page_image)
        val play: View = view.findViewById(R.id.page_play)
    }

    object PostDiff : DiffUtil.ItemCallback<Post>() {
        /**
         * The same uid is the same item; contents compare by equality of the whole post.
         */
        override fun areItemsTheSame(oldItem: Post, newItem: Post) = oldItem.uid == newItem.uid
        override fun areContentsTheSame(oldItem: Post, newItem: Post) = oldItem == newItem
    }

    companion object {
        /** The name a post's picture shares with its preview in the grid. */
        @JvmStatic
        fun transitionName(post: Post) = "post_${post.id}"

        /** A protocol-relative URL ("//host/...") with the booru's scheme, https without one. */
        fun absolute(url: String, scheme: String?) = if (url.startsWith("//")) "${scheme ?: "https"}:$url" else url
    }
}
