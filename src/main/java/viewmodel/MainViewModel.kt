package viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import model.Booru
import navigation.NavPage
import preferences.BooruSettings
import quavomex.booru.hub.data.local.db.BooruDatabase

/**
 * The main screen: the page the navigation shows, the stored boorus and the current one, and
 * their backup to a file.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    private val database = BooruDatabase.getDatabase(application)
    private val settings = BooruSettings(application)

    val page = MutableStateFlow(NavPage.HOME)

    /** A tab the pager is to show once the page's tabs are there. */
    val pendingTab = MutableStateFlow<Int?>(null)

    val boorus: StateFlow<List<Booru>> = database.booruDao().getBoorus()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val currentBooru: StateFlow<Booru?> = settings.activeBooru()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun getBooru(): Booru? = currentBooru.value

    fun selectBooru(booru: Booru) = settings.setActiveBooruUid(booru.uid)

    /** Stores a new booru (the first one becomes the current one) or the changes of one. */
    fun saveBooru(booru: Booru) {
        viewModelScope.launch {
            if (booru.uid == 0L) {
                booru.uid = database.booruDao().insert(booru)
                if (currentBooru.value == null) selectBooru(booru)
            } else {
                database.booruDao().update(booru)
            }
        }
    }

    /** Deletes a booru; when it was the current one, the first left takes its place. */
    fun deleteBooru(booru: Booru) {
        viewModelScope.launch {
            val wasCurrent = currentBooru.value?.uid == booru.uid
            database.booruDao().delete(booru)
            if (wasCurrent) {
                settings.setActiveBooruUid(boorus.value.firstOrNull { it.uid != booru.uid }?.uid ?: -1L)
            }
        }
    }

    /** Writes the boorus to the file as JSON. */
    suspend fun backup(uri: Uri) = withContext(Dispatchers.IO) {
        val backup = Backup(boorus.value.map { Backup.Entry(it.name, it.scheme, it.host, it.hashSalt, it.type) })
        getApplication<Application>().contentResolver.openOutputStream(uri, "wt")!!.use {
            it.write(json.encodeToString(Backup.serializer(), backup).toByteArray())
        }
    }

    /** Adds the boorus of a backup file, but those stored already; returns how many were added. */
    suspend fun import(uri: Uri): Int = withContext(Dispatchers.IO) {
        val text = getApplication<Application>().contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() }
        val stored = boorus.value.map { it.scheme to it.host }.toSet()
        val added = json.decodeFromString(Backup.serializer(), text).boorus
            .filter { (it.scheme to it.host) !in stored }
            .map { Booru(name = it.name, scheme = it.scheme, host = it.host, hashSalt = it.hashSalt, type = it.type) }
        for (booru in added) {
            booru.uid = database.booruDao().insert(booru)
        }
        if (currentBooru.value == null) added.firstOrNull()?.let { selectBooru(it) }
        added.size
    }

    @Serializable
    class Backup(val boorus: List<Entry>) {
        @Serializable
        class Entry(
            val name: String,
            val scheme: String,
            val host: String,
            @SerialName("hash_salt") val hashSalt: String = "",
            val type: Int = Booru.TYPE_GELBOORU,
        )
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }
    }
}
