package model

import android.os.Parcel
import android.os.Parcelable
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
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel: uid, name, scheme, host,
     * salt, type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(name)
        dest.writeString(scheme)
        dest.writeString(host)
        dest.writeString(hashSalt)
        dest.writeInt(type)
    }

    companion object {
        // index.php?page=dapi JSON API
        const val TYPE_GELBOORU = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<Booru> {
            override fun createFromParcel(source: Parcel) = Booru(
                source.readLong(), source.readString()!!, source.readString()!!, source.readString()!!,
                source.readString()!!, source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<Booru>(size)
        }
    }
}
