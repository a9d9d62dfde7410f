package quavomex.booru.hub.data.local.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import model.Account
import model.Booru
import model.Muzei
import model.Post

/**
 * The app's one database: boorus, their accounts, Muzei entries and the posts cache.
 */
@Database(
    entities = [Booru::class, Account::class, Muzei::class, Post::class],
    version = 1,
    exportSchema = false
)
abstract class BooruDatabase : RoomDatabase() {

    abstract fun booruDao(): BooruDao

    abstract fun accountDao(): AccountDao

    abstract fun muzeiDao(): MuzeiDao

    companion object {
        @Volatile
        private var instance: BooruDatabase? = null

        @Volatile
        private var owner: Context? = null

        /** One instance for the application the context belongs to. */
        @JvmStatic
        fun getDatabase(context: Context): BooruDatabase {
            val application = context.applicationContext
            return synchronized(this) {
                instance?.takeIf { owner === application }
                    ?: Room.databaseBuilder(application, BooruDatabase::class.java, "booru.db")
                        .build()
                        .also {
                            instance = it
                            owner = application
                        }
            }
        }
    }
}
