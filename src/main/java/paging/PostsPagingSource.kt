package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.withTransaction
import model.Post
import quavomex.booru.hub.data.local.db.BooruDatabase

/**
 * The cached posts of a listing by position (the key is an offset), counted so that placeholders
 * stand for the rest; a change of the posts table ends it, and the pager asks for a new one.
 */
class PostsPagingSource(
    private val database: BooruDatabase,
    private val booruUid: Long,
    private val query: String,
) : PagingSource<Int, Post>() {

    /**
     * Any change to the posts table ends this source, not only a change to its own listing.
     */
    private val observer = object : InvalidationTracker.Observer("posts") {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        database.invalidationTracker.addObserver(observer)
        // Once invalid, the source stops observing, so a replaced source leaves no observer
        // behind.
        registerInvalidatedCallback { database.invalidationTracker.removeObserver(observer) }
    }

    override val jumpingSupported get() = true

    /**
     * Keys are offsets, so the position last seen works as the refresh key.
     */
    override fun getRefreshKey(state: PagingState<Int, Post>): Int? = state.anchorPosition

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Post> {
        val dao = database.postDao()
        // Count and rows are read in one transaction, so the counts around the page match its
        // rows.
        val (count, offset, posts) = database.withTransaction {
            val count = dao.count(booruUid, query)
            val key = params.key ?: 0
            // a refresh loads around its key, a prepend the posts just before it
            val (offset, limit) = when (params) {
                is LoadParams.Refresh -> (key - params.loadSize / 2).coerceIn(0, maxOf(0, count - 1)) to params.loadSize
                is LoadParams.Prepend -> maxOf(0, key - params.loadSize) to minOf(key, params.loadSize)
                is LoadParams.Append -> key to params.loadSize
            }
            Triple(count, offset, dao.page(booruUid, query, limit, offset))
        }
        // A table change during the read has ended this source, and its page would be stale.
        if (invalid) return LoadResult.Invalid()
        // With 120 cached, 40 posts at offset 70 give end 110, next key 110 and 10 items after.
        val end = offset + posts.size
        return LoadResult.Page(
            data = posts,
            prevKey = if (offset > 0) offset else null,
            nextKey = if (end < count) end else null,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - end),
        )
    }
}
