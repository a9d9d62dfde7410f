/*
 * Room access to the Muzei entries, each a booru and a tag query. It covers lookup by uid, the
 * entry with the highest uid, the full list, and an add that skips duplicates.
 */
package quavomex.booru.hub.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import model.Muzei

@Dao
interface MuzeiDao {

    @Query("SELECT * FROM muzei WHERE uid = :uid")
    suspend fun getMuzei(uid: Long): Muzei?

    @Query("SELECT * FROM muzei ORDER BY uid DESC LIMIT 1")
    suspend fun getLatestMuzei(): Muzei?

    @Query("SELECT * FROM muzei ORDER BY uid")
    suspend fun getAll(): List<Muzei>

    @Insert
    suspend fun insert(muzei: Muzei): Long

    @Query("SELECT * FROM muzei WHERE booru_uid = :booruUid AND `query` = :tags")
    suspend fun find(booruUid: Long, tags: String): Muzei?

    /** Stores an entry; the same booru and tags again keep the one entry. */
    @Transaction
    suspend fun add(muzei: Muzei) {
        // The lookup and the insert run in one transaction, so no other add can slip a duplicate
        // in between. When a match exists, the stored entry is left unchanged.
        if (find(muzei.booruUid, muzei.tags) == null) insert(muzei)
    }
}
