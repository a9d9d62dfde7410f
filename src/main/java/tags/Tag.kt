package tags

import android.os.Parcel
import android.os.Parcelable

/** A tag of a booru, with the number of its posts where the booru tells it. */
data class Tag(@JvmField val name: String, @JvmField val count: Int = 0) : Parcelable {

    /**
     * The parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Written in the order createFromParcel reads: name, then count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tag> {
            // name is never null when written, so the !! holds for parcels written by this class.
            override fun createFromParcel(source: Parcel) = Tag(source.readString()!!, source.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Tag>(size)
        }
    }
}
