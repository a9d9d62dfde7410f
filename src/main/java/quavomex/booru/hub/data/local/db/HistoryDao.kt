package quavomex.booru.hub.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import model.HistoryEntry

@Dao
interface HistoryDao {

    /** The booru's searches, newest first, each query once. */
    @Query("SELECT * FROM history WHERE booru_uid = :booruUid ORDER BY uid DESC")
    fun getHistory(booruUid: Long): Flow<List<HistoryEntry>>

    /**
     * query is back-quoted because it is an SQL keyword.
     */
    @Query("DELETE FROM history WHERE booru_uid = :booruUid AND `query` = :query")
    suspend fun deleteQuery(booruUid: Long, query: String)

    @Insert
    suspend fun insert(entry: HistoryEntry): Long

    /** Records a search; run again, it moves to the top. */
    @Transaction
    suspend fun add(entry: HistoryEntry) {
        // Deleting first keeps each query once, and the reinserted row takes the newest place.
        deleteQuery(entry.booruUid, entry.query)
        insert(entry)
    }

    @Query("DELETE FROM history WHERE booru_uid = :booruUid")
    suspend fun clear(booruUid: Long)
}
