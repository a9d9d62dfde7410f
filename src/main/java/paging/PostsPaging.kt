package paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import model.Account
import model.Booru
import model.Post
import quavomex.booru.hub.data.local.db.BooruDatabase
import query.PostQuery

/**
 * The posts of a listing, page by page, from the cache that [PostsMediator] fills from the
 * booru; [initialKey] is the position to load first. Placeholders stand for posts not loaded
 * yet, so positions hold from the start.
 */
@OptIn(ExperimentalPagingApi::class)
fun postsPager(
    database: BooruDatabase,
    booru: Booru,
    account: Account?,
    query: PostQuery,
    initialKey: Int? = null,
): Flow<PagingData<Post>> = Pager(
    config = PagingConfig(pageSize = query.limit, enablePlaceholders = true),
    initialKey = initialKey,
    remoteMediator = PostsMediator(database, booru, account, query),
    pagingSourceFactory = { PostsPagingSource(database, booru.uid, query.key()) }
).flow

/** The booru's favoured posts, newest first; nothing fetches them. */
fun favoritesPager(database: BooruDatabase, booru: Booru): Flow<PagingData<Post>> = Pager(
    config = PagingConfig(pageSize = 50, enablePlaceholders = true),
    pagingSourceFactory = { PostsPagingSource(database, booru.uid, Post.FAVORITES) }
).flow
