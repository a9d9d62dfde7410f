package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import model.Account
import model.Booru
import model.Post
import kotlinx.coroutines.launch
import paging.postsPager
import paging.toggleFavorite
import preferences.BooruSettings
import quavomex.booru.hub.data.local.db.BooruDatabase
import query.PostQuery
import tags.Tag

/**
 * The posts of the current booru for the tags: the posts page of the main screen, and the
 * search.
 */
@OptIn(ExperimentalCoroutinesApi::class)
open class PostsViewModel(application: Application) : AndroidViewModel(application) {

    protected val database = BooruDatabase.getDatabase(application)

    @JvmField
    val tags = MutableLiveData<List<Tag>>(emptyList())

    val booru: StateFlow<Booru?> = BooruSettings(application).activeBooru()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun currentBooru(): Booru? = booru.value

    /** The query the posts show now; the viewer opens on the same listing. */
    var currentQuery: PostQuery? = null
        private set

    protected open fun queries(): Flow<PostQuery> =
        tags.asFlow().map { tags -> PostQuery(tags.joinToString(" ") { it.name }, null, null, false, PAGE_SIZE) }

    protected open fun pager(booru: Booru, account: Account?): Flow<PagingData<Post>> =
        queries().onEach { currentQuery = it }.flatMapLatest { postsPager(database, booru, account, it) }

    val posts: Flow<PagingData<Post>> by lazy {
        booru.filterNotNull()
            .flatMapLatest { booru -> flow { emit(booru to database.accountDao().getAccount(booru.uid)) } }
            .flatMapLatest { (booru, account) -> pager(booru, account) }
            .cachedIn(viewModelScope)
    }

    /** Favours the post, or unfavours it. */
    fun toggleFavorite(post: Post) {
        viewModelScope.launch { toggleFavorite(database, post) }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
