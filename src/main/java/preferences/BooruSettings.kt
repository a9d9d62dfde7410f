package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext
import model.Booru
import model.Post
import quavomex.booru.hub.data.local.db.BooruDatabase

/**
 * The app's settings, read from the default shared preferences that the settings screen writes.
 */
class BooruSettings(context: Context) {

    /**
     * Only the application context is kept, so this object holds no activity.
     */
    private val context = context.applicationContext

    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    /**
     * -1 when no Muzei entry is stored.
     */
    suspend fun getMuzeiUid(): Long = read { getLong(KEY_MUZEI_UID, -1L) }

    /**
     * Safe mode is on unless the user turns it off.
     */
    suspend fun isMuzeiSafeMode(): Boolean = read { getBoolean(KEY_MUZEI_SAFE_MODE, true) }

    suspend fun getMuzeiLimit(): Int = read { getInt(KEY_MUZEI_LIMIT, DEFAULT_MUZEI_LIMIT) }

    /** Which file of a post downloads and wallpapers take: [Post.FILE_URL_SAMPLE] or origin. */
    suspend fun getFileUrlType(): String =
        read { getString(KEY_FILE_URL_TYPE, null) ?: Post.FILE_URL_SAMPLE }

    /**
     * Replacing artworks is on unless the user turns it off.
     */
    suspend fun isMuzeiReplaceArtworks(): Boolean = read { getBoolean(KEY_MUZEI_REPLACE, true) }

    /** The uid of the booru whose posts the app shows, and each change of it; -1 for none. */
    fun activeBooruUid(): Flow<Long> = callbackFlow {
        // Changes to other keys are ignored.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == KEY_ACTIVE_BOORU) trySend(prefs.getLong(KEY_ACTIVE_BOORU, -1L))
        }
        // The current value is sent before listening, so a collector always gets a first value.
        // distinctUntilChanged drops repeated writes of the same uid.
        send(preferences.getLong(KEY_ACTIVE_BOORU, -1L))
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Shared preferences hold listeners only weakly. The listener stays alive while this flow
        // is collected and is unregistered when collection ends.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** The booru whose posts the app shows, and each change of it; null for none. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun activeBooru(): Flow<Booru?> =
        activeBooruUid().flatMapLatest { BooruDatabase.getDatabase(context).booruDao().getBooruFlow(it) }

    /**
     * apply writes in the background, and the change listener in activeBooruUid fires for this
     * key.
     */
    fun setActiveBooruUid(uid: Long) = preferences.edit().putLong(KEY_ACTIVE_BOORU, uid).apply()

    /**
     * Reads run on the IO dispatcher, because the first access may wait for the preferences file
     * to load.
     */
    private suspend fun <T> read(block: SharedPreferences.() -> T): T =
        withContext(Dispatchers.IO) { preferences.block() }

    companion object {
        const val KEY_ACTIVE_BOORU = "settings_active_booru_uid"
        const val KEY_MUZEI_UID = "settings_muzei_uid"
        const val KEY_MUZEI_SAFE_MODE = "settings_muzei_safe_mode"
        const val KEY_MUZEI_LIMIT = "settings_muzei_limit"
        const val KEY_MUZEI_REPLACE = "settings_muzei_replace"
        const val KEY_FILE_URL_TYPE = "settings_file_url_type"
        // the content URI of the folder tree downloads go to (storage.DownloadStorage)
        const val KEY_DOWNLOAD_TREE = "settings_download_tree_uri"
        // the night mode the app starts in (theme.ThemeInitializer): system, light or dark
        const val KEY_THEME = "settings_theme"
        const val DEFAULT_MUZEI_LIMIT = 10
    }
}
