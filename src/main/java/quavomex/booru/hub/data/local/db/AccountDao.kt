/*
 * Room queries for the account kept per booru, found by the booru's uid either once or as a flow
 * that emits again when the accounts table changes.
 */
package quavomex.booru.hub.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import model.Account

@Dao
interface AccountDao {

    @Query("SELECT * FROM accounts WHERE booru_uid = :booruUid")
    suspend fun getAccount(booruUid: Long): Account?

    @Query("SELECT * FROM accounts WHERE booru_uid = :booruUid")
    fun getAccountFlow(booruUid: Long): kotlinx.coroutines.flow.Flow<Account?>

    /**
     * On a conflict, the new account replaces the row it clashes with instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(account: Account)

    @Query("DELETE FROM accounts WHERE booru_uid = :booruUid")
    suspend fun delete(booruUid: Long)
}
