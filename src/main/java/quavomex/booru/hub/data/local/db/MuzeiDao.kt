package quavomex.booru.hub.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.Muzei

@Dao
interface MuzeiDao {

    @Query("SELECT * FROM muzei WHERE uid = :uid")
    suspend fun getMuzei(uid: Long): Muzei?

    @Query("SELECT * FROM muzei ORDER BY uid DESC LIMIT 1")
    suspend fun getLatestMuzei(): Muzei?

    @Query("SELECT * FROM muzei ORDER BY uid")
    suspend fun getAll(): List<Muzei>

    @Insert
    suspend fun insert(muzei: Muzei): Long
}
