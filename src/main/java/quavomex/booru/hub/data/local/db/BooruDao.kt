package quavomex.booru.hub.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.Booru

@Dao
interface BooruDao {

    @Query("SELECT * FROM boorus WHERE uid = :uid")
    suspend fun getBooru(uid: Long): Booru?

    @Insert
    suspend fun insert(booru: Booru): Long
}
