package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * A download: where the file comes from (URL and headers), where it goes (file name in a folder
 * of the download tree) and how far it got. Stored in the database and handed to DownloadWorker
 * as JSON ("download_info").
 */
@Serializable
@Entity(tableName = "downloads")
data class DownloadInfo(
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0L,
    // the id of the WorkManager work that runs it now
    @JvmField
    @ColumnInfo(name = "work_id")
    var workId: String = "",
    @JvmField
    var url: String,
    @JvmField
    var headers: Map<String, String> = emptyMap(),
    @JvmField
    @ColumnInfo(name = "file_name")
    var fileName: String,
    @JvmField
    @ColumnInfo(name = "folder_name")
    var folderName: String,
    @JvmField
    @ColumnInfo(name = "mime_type")
    var mimeType: String,
    @JvmField
    var state: Int = STATE_RUNNING,
    @JvmField
    var progress: Int = 0,
    @JvmField
    @ColumnInfo(name = "total_size")
    var totalSize: Long = 0L,
    @JvmField
    @ColumnInfo(name = "error_message")
    var errorMessage: String? = null,
) {
    /**
     * These numbers are stored in the state column and sent in the worker's JSON, so changing one
     * misreads existing downloads.
     */
    companion object {
        const val STATE_RUNNING = 0
        const val STATE_DONE = 1
        const val STATE_PAUSED = 2
        const val STATE_FAILED = 3
    }
}
