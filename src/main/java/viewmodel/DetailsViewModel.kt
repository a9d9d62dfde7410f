package viewmodel

import android.app.Application
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import downloader.Downloads
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import model.Account
import model.Booru
import model.Post
import paging.favoritesPager
import paging.postsPager
import paging.toggleFavorite
import quavomex.booru.hub.data.local.db.BooruDatabase
import query.PostQuery

/** What the viewer needs of its booru's settings when it starts. */
class DetailsConfig(@JvmField val scheme: MutableLiveData<String>)

/**
 * The viewer's posts: the listing of a booru and query ("booru_uid", "query" as JSON) that the
 * posts grid shows, from the same cache, or its favoured posts ("favorites"), starting at
 * "position".
 */
class DetailsViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {

    private val database = BooruDatabase.getDatabase(application)

    // the favoured posts' listing has no query
    private val favorites = handle.get<Boolean>(EXTRA_FAVORITES) == true

    /**
     * Null when the intent has no query; then the favoured posts are listed.
     */
    val query: PostQuery? = handle.get<String>(EXTRA_QUERY)?.let { Json.decodeFromString(PostQuery.serializer(), it) }

    // a small look-up, read once as the screen opens
    val booru: Booru?
    private val account: Account?

    init {
        // Without a uid, -1 is looked up; a null booru leaves the listing empty.
        val uid = handle.get<Long>(EXTRA_BOORU_UID) ?: -1L
        // Blocks the creating thread until both rows are read, so booru and account are set before
        // the properties below use them.
        val (booru, account) = runBlocking(Dispatchers.IO) {
            database.booruDao().getBooru(uid) to database.accountDao().getAccount(uid)
        }
        this.booru = booru
        this.account = account
    }

    /**
     * Restored from the saved state, 0 when absent, so the viewer comes back to the post last
     * shown.
     */
    @JvmField
    val currentPosition: MutableLiveData<Int> = handle.getLiveData(EXTRA_POSITION, 0)

    /**
     * config and posts read booru, so they must stay below the init block.
     */
    @JvmField
    val config = DetailsConfig(MutableLiveData(booru?.scheme))

    val posts: Flow<PagingData<Post>> = when {
        booru == null -> emptyFlow()
        // Cached in the view model's scope, so the loaded pages outlive a rotation.
        favorites || query == null -> favoritesPager(database, booru).cachedIn(viewModelScope)
        else -> postsPager(database, booru, account, query, handle.get<Int>(EXTRA_POSITION)).cachedIn(viewModelScope)
    }

    /**
     * No post yet reads as not favoured.
     */
    fun isFavorite(post: Post?): Flow<Boolean> =
        if (post == null) flowOf(false) else database.postDao().isFavorite(post.booruUid, post.id)

    fun toggleFavorite(post: Post) {
        viewModelScope.launch { toggleFavorite(database, post) }
    }

    fun download(context: Context, post: Post, folderPicker: ActivityResultLauncher<Any?>) {
        // Without a booru nothing is downloaded.
        booru?.let { Downloads.downloadOrPickFolder(context, it, post, folderPicker) }
    }

    companion object {
        const val EXTRA_BOORU_UID = "booru_uid"
        const val EXTRA_QUERY = "query"
        const val EXTRA_POSITION = "position"
        const val EXTRA_FAVORITES = "favorites"
    }
}
