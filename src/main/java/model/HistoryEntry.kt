package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A search run on a booru: its tags, newest last. */
@Entity(tableName = "history", indices = [Index("booru_uid")])
data class HistoryEntry(
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0L,
    @JvmField
    @ColumnInfo(name = "booru_uid")
    var booruUid: Long,
    @JvmField
    var query: String,
)
