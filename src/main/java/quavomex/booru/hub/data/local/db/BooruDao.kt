/*
 * Room access to the saved boorus: lookups by uid, either once or as a flow, the full list in uid
 * order, and insert, update and delete of single rows.
 */
package quavomex.booru.hub.data.local.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import model.Booru

@Dao
interface BooruDao {

    @Query("SELECT * FROM boorus WHERE uid = :uid")
    suspend fun getBooru(uid: Long): Booru?

    @Query("SELECT * FROM boorus WHERE uid = :uid")
    fun getBooruFlow(uid: Long): Flow<Booru?>

    @Query("SELECT * FROM boorus ORDER BY uid")
    fun getBoorus(): Flow<List<Booru>>

    /**
     * Returns the row id that Room reports for the inserted booru.
     */
    @Insert
    suspend fun insert(booru: Booru): Long

    @Update
    suspend fun update(booru: Booru)

    @Delete
    suspend fun delete(booru: Booru)
}
