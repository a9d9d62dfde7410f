package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.Booru
import model.HistoryEntry
import model.Muzei
import preferences.BooruSettings
import quavomex.booru.hub.data.local.db.BooruDatabase
import remote.TagFetcher
import tags.Tag

/**
 * The search's tags as the user edits them, the booru's tags that begin with what is typed, and
 * the booru's past searches.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class TagsViewModel(application: Application) : AndroidViewModel(application) {

    private val database = BooruDatabase.getDatabase(application)

    @JvmField
    val tags = MutableLiveData<List<Tag>>(emptyList())

    /** What is typed in the tag field. */
    val prefix = MutableStateFlow("")

    private val booru: StateFlow<Booru?> = BooruSettings(application).activeBooru()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val suggestions: Flow<List<Tag>> = combine(booru, prefix.debounce(300)) { booru, prefix -> booru to prefix.trim() }
        .mapLatest { (booru, prefix) ->
            if (booru == null || prefix.isEmpty()) emptyList()
            else runCatching {
                TagFetcher(booru, database.accountDao().getAccount(booru.uid)).fetchTags(prefix)
            }.getOrDefault(emptyList())
        }

    val history: Flow<List<HistoryEntry>> =
        booru.flatMapLatest { if (it == null) flowOf(emptyList()) else database.historyDao().getHistory(it.uid) }

    fun addTag(name: String) {
        val current = tags.value.orEmpty()
        if (name.isNotBlank() && current.none { it.name == name }) tags.value = current + Tag(name.trim())
    }

    fun removeTag(name: String) {
        tags.value = tags.value.orEmpty().filter { it.name != name }
    }

    /** Records the tags as a search of the current booru. */
    fun addHistory(tags: List<Tag>) {
        val booru = booru.value ?: return
        val query = tags.joinToString(" ") { it.name }
        if (query.isEmpty()) return
        viewModelScope.launch { database.historyDao().add(HistoryEntry(booruUid = booru.uid, query = query)) }
    }

    /** Keeps the tags of the current booru as a Muzei entry, which the Muzei worker can load. */
    fun addMuzei() {
        val booru = booru.value ?: return
        val query = tags.value.orEmpty().joinToString(" ") { it.name }
        viewModelScope.launch { database.muzeiDao().add(Muzei(booruUid = booru.uid, tags = query)) }
    }

    fun clearHistory() {
        val booru = booru.value ?: return
        viewModelScope.launch { database.historyDao().clear(booru.uid) }
    }
}
