/*
 * Room access to the download records: the whole list as a flow, plus insert, update and delete of
 * single rows.
 */
package quavomex.booru.hub.data.local.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import model.DownloadInfo

@Dao
interface DownloadDao {

    /**
     * The flow emits the list again whenever the downloads table changes, so screens that collect
     * it stay current.
     */
    @Query("SELECT * FROM downloads ORDER BY uid DESC")
    fun getDownloads(): Flow<List<DownloadInfo>>

    @Insert
    suspend fun insert(download: DownloadInfo): Long

    @Update
    suspend fun update(download: DownloadInfo)

    @Delete
    suspend fun delete(download: DownloadInfo)
}
