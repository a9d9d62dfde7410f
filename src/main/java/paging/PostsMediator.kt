package paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import model.Account
import model.Booru
import model.Post
import quavomex.booru.hub.data.local.db.BooruDatabase
import query.PostQuery
import remote.PostFetcher

/**
 * Fills the posts cache of a listing from the booru: a refresh fetches the first page anew, and
 * reaching the end of the cached posts fetches the next page.
 */
@OptIn(ExperimentalPagingApi::class)
class PostsMediator(
    private val database: BooruDatabase,
    private val booru: Booru,
    private val account: Account?,
    private val query: PostQuery,
) : RemoteMediator<Int, Post>() {

    private val key = query.key()

    // A listing already cached opens as it is; a refresh of the user's asks for it anew.
    override suspend fun initialize(): InitializeAction =
        if (database.postDao().count(booru.uid, key) > 0) InitializeAction.SKIP_INITIAL_REFRESH
        else InitializeAction.LAUNCH_INITIAL_REFRESH

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Post>): MediatorResult {
        val dao = database.postDao()
        val page = when (loadType) {
            LoadType.REFRESH -> 0
            // Prepend never fetches, because listings grow only at their end.
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            // The next page is the cached count rounded up to whole pages. With a limit of 20, 45
            // cached posts give page 3.
            LoadType.APPEND -> (dao.count(booru.uid, key) + query.limit - 1) / query.limit
        }
        return try {
            val posts = PostFetcher(booru, account, query).fetchPosts(page)
            database.withTransaction {
                // Delete and insert share one transaction, so observers see a refresh as one
                // change and never an empty listing.
                if (loadType == LoadType.REFRESH) dao.deleteQuery(booru.uid, key)
                // An append numbers its posts after those already cached, counted inside the
                // transaction.
                val start = if (loadType == LoadType.REFRESH) 0 else dao.count(booru.uid, key)
                dao.insert(posts.mapIndexed { i, post ->
                    post.copy(uid = 0L, booruUid = booru.uid, query = key, index = start + i)
                })
            }
            // A page shorter than the limit means the booru has no more.
            MediatorResult.Success(endOfPaginationReached = posts.size < query.limit)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
