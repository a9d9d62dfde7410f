package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A post of a booru, as the API gives it: its id, size, score, rating, tags, the URLs of its
 * preview, sample and original file, its source, uploader and time. Posts of a query are cached
 * under the booru and the query, in the order of the listing.
 */
@Entity(
    tableName = "posts",
    indices = [Index(value = ["booru_uid", "query", "index"])]
)
/**
 * The index on booru_uid, query and index serves reading one cached listing in order.
 */
data class Post(
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0L,
    @JvmField
    @ColumnInfo(name = "booru_uid")
    var booruUid: Long = 0L,
    @JvmField
    var query: String = "",
    @JvmField
    var index: Int = 0,
    @JvmField
    var id: Int,
    @JvmField
    var width: Int,
    @JvmField
    var height: Int,
    @JvmField
    var score: Int,
    @JvmField
    var rating: String,
    @JvmField
    var tags: String,
    @JvmField
    var preview: String,
    @JvmField
    var sample: String,
    @JvmField
    var origin: String,
    @JvmField
    var source: String?,
    @JvmField
    var uploader: String,
    // creation time in epoch milliseconds
    @JvmField
    var time: Long,
) {
    /** The type of the original file, from its extension: "image/png", "image/gif", "video/mp4". */
    val mimeType: String
        get() = mimeTypeOf(origin)

    /** The URL of the file size the setting names; a post without a sample gives its original. */
    fun getFileUrl(fileUrlType: String): String = when (fileUrlType) {
        // An empty sample falls back to the original file.
        FILE_URL_SAMPLE -> sample.ifEmpty { origin }
        FILE_URL_PREVIEW -> preview
        else -> origin
    }

    /**
     * mimeTypeOf drops the query and compares the extension case-insensitively, so "a/B.JPG?x=1"
     * gives "image/jpeg". An unknown extension gives "application/octet-stream".
     */
    companion object {
        const val FILE_URL_PREVIEW = "preview"
        const val FILE_URL_SAMPLE = "sample"
        /**
         * Any setting value other than sample or preview also gives the original.
         */
        const val FILE_URL_ORIGIN = "origin"

        /** The listing that holds a booru's favoured posts in the cache. */
        const val FAVORITES = "favorites"

        /** The type of a file from the extension of its URL. */
        @JvmStatic
        fun mimeTypeOf(url: String): String = when (url.substringBefore('?').substringAfterLast('.').lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "mp4" -> "video/mp4"
            "webm" -> "video/webm"
            else -> "application/octet-stream"
        }
    }
}
