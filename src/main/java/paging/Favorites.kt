package paging

import androidx.room.withTransaction
import model.Post
import quavomex.booru.hub.data.local.db.BooruDatabase

/**
 * Favours the post, or unfavours it when it is favoured already; true when it is favoured now.
 * A favoured post is kept as a copy in its booru's [Post.FAVORITES] listing, newest first.
 */
suspend fun toggleFavorite(database: BooruDatabase, post: Post): Boolean = database.withTransaction {
    val dao = database.postDao()
    // A delete count above zero means the post was favoured, and removing it is the whole toggle.
    if (dao.deleteFavorite(post.booruUid, post.id) > 0) {
        false
    } else {
        // Negated seconds sort later favourites first: second 2000 gives -2000, which comes before
        // -1000 from second 1000.
        val newestFirst = -(System.currentTimeMillis() / 1000L).toInt()
        dao.insert(listOf(post.copy(uid = 0L, query = Post.FAVORITES, index = newestFirst)))
        true
    }
}
