/*
 * Declares the Room database and its DAOs, and hands out one shared instance per process through
 * getDatabase. The instance is built on first use under a lock and cached together with the
 * database file path it was built for.
 */
package quavomex.booru.hub.data.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import model.Account
import model.Booru
import model.DownloadInfo
import model.HistoryEntry
import model.Muzei
import model.Post

/**
 * The app's one database: boorus, their accounts, Muzei entries, the posts cache, downloads and
 * search history.
 */
@Database(
    entities = [Booru::class, Account::class, Muzei::class, Post::class, DownloadInfo::class, HistoryEntry::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class BooruDatabase : RoomDatabase() {

    abstract fun booruDao(): BooruDao

    abstract fun accountDao(): AccountDao

    abstract fun muzeiDao(): MuzeiDao

    abstract fun downloadDao(): DownloadDao

    abstract fun postDao(): PostDao

    abstract fun historyDao(): HistoryDao

    companion object {
        private const val NAME = "booru.db"

        @Volatile
        private var instance: BooruDatabase? = null

        // the file the instance opened: one instance per database file, so one per process
        @Volatile
        private var file: String? = null

        @JvmStatic
        fun getDatabase(context: Context): BooruDatabase {
            // The application context is used so that the cached database does not hold on to an
            // activity.
            val application = context.applicationContext
            val path = application.getDatabasePath(NAME).absolutePath
            // Locking on the companion means that two threads which both find no instance still
            // build only one.
            return synchronized(this) {
                // The cached instance is reused only if it was built for the same path; otherwise
                // a new one is built and replaces it in the cache.
                instance?.takeIf { file == path }
                    ?: Room.databaseBuilder(application, BooruDatabase::class.java, NAME)
                        .build()
                        .also {
                            instance = it
                            file = path
                        }
            }
        }
    }
}
