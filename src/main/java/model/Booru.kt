package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A booru the user added: where it is (scheme and host) and which API it speaks.
 */
@Entity(tableName = "boorus")
data class Booru(
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0L,
    @JvmField
    var name: String,
    @JvmField
    var scheme: String,
    @JvmField
    var host: String,
    // The salt the booru mixes into a password before hashing it at sign-in.
    @JvmField
    @ColumnInfo(name = "hash_salt")
    var hashSalt: String = "",
    @JvmField
    var type: Int = TYPE_GELBOORU,
) {
    companion object {
        // index.php?page=dapi JSON API
        const val TYPE_GELBOORU = 0
    }
}
