package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A Muzei source entry: the tags whose posts of a booru become wallpapers. It outlives its booru,
 * which the worker then reports as missing.
 */
@Entity(
    tableName = "muzei",
    indices = [Index("booru_uid")]
)
/**
 * There is only an index on booru_uid and no foreign key, so deleting a booru leaves these rows.
 */
data class Muzei(
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0L,
    @JvmField
    @ColumnInfo(name = "booru_uid")
    var booruUid: Long,
    @JvmField
    @ColumnInfo(name = "query")
    var tags: String,
)
