package model

import android.os.Parcel
import android.os.Parcelable

/**
 * A booru's user as the user screen shows it ("user" extra): id and name, and the booru it is a
 * user of, whose stored account signing out removes.
 */
class User(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val booruUid: Long,
) : Parcelable {

    /** The signed-in user of a booru. */
    constructor(account: Account) : this(account.userId, account.name, account.booruUid)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order: id, name, booru uid.
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeLong(booruUid)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel) =
                User(source.readInt(), source.readString().orEmpty(), source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<User>(size)
        }
    }
}
