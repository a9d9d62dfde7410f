package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The signed-in user of a booru, one at most per booru; requests carry its user id and API key.
 */
@Entity(
    tableName = "accounts",
    foreignKeys = [ForeignKey(
        entity = Booru::class,
        parentColumns = ["uid"],
        childColumns = ["booru_uid"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * The booru uid is the primary key, so a booru has at most one row, and deleting the booru deletes
 * it.
 */
data class Account(
    @JvmField
    @PrimaryKey
    @ColumnInfo(name = "booru_uid")
    var booruUid: Long,
    @JvmField
    @ColumnInfo(name = "user_id")
    var userId: Int,
    @JvmField
    var name: String,
    @JvmField
    @ColumnInfo(name = "api_key")
    var apiKey: String,
)
