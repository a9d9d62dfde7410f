package quavomex.booru.hub.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import model.Post

/**
 * The posts cache: the posts of each listing (booru and query) in their order, and the favoured
 * posts, kept as the listing [Post.FAVORITES] of their booru.
 */
@Dao
interface PostDao {

    /**
     * Ordering by index gives the listing's order. The negative indexes of favourites put the
     * newest first.
     */
    @Query("SELECT * FROM posts WHERE booru_uid = :booruUid AND `query` = :query ORDER BY `index` LIMIT :limit OFFSET :offset")
    suspend fun page(booruUid: Long, query: String, limit: Int, offset: Int): List<Post>

    @Query("SELECT COUNT(*) FROM posts WHERE booru_uid = :booruUid AND `query` = :query")
    suspend fun count(booruUid: Long, query: String): Int

    @Insert
    suspend fun insert(posts: List<Post>)

    @Query("DELETE FROM posts WHERE booru_uid = :booruUid AND `query` = :query")
    suspend fun deleteQuery(booruUid: Long, query: String)

    /**
     * The favourites listing name is built into the SQL text, so it must be a constant and contain
     * no quote.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM posts WHERE booru_uid = :booruUid AND `query` = '${Post.FAVORITES}' AND id = :id)")
    fun isFavorite(booruUid: Long, id: Int): Flow<Boolean>

    /**
     * Returns the number of rows deleted, and zero means the post was not favoured.
     */
    @Query("DELETE FROM posts WHERE booru_uid = :booruUid AND `query` = '${Post.FAVORITES}' AND id = :id")
    suspend fun deleteFavorite(booruUid: Long, id: Int): Int
}
