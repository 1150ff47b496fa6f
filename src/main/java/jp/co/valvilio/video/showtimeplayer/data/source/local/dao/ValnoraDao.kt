package jp.co.valvilio.video.showtimeplayer.data.source.local.dao

import androidx.room.Dao
import androidx.room.Query
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity

@Dao
interface ValnoraDao : BaseDao<ValnoraEntity> {

    @Query("SELECT * FROM tb_valnora where username = :userName")
    suspend fun getByUserName(userName: String): List<ValnoraEntity>

    @Query("SELECT * FROM tb_valnora where username = 'guest'")
    suspend fun getGuestEntries(): List<ValnoraEntity>

    // Inserts the guest entry if none is stored yet, otherwise updates it
    suspend fun saveGuestEntry(offlineEntity: ValnoraEntity) {
        // An existing guest row is updated under its own key, whatever key offlineEntity carries.
        if (getGuestEntries().isEmpty()) {
            insert(offlineEntity)
        } else {
            update(offlineEntity.copy(id = getGuestEntries().first().id))
        }
    }

    @Query("DELETE FROM tb_valnora")
    suspend fun deleteAll()

    @Query("DELETE FROM tb_valnora where username != 'guest'")
    suspend fun deleteNonGuest()

    @Query("SELECT * FROM tb_valnora where username != 'guest' order by modified_at DESC limit 1")
    suspend fun getLatest(): ValnoraEntity?

    // Keeps a single non-guest entry
    suspend fun saveUserEntry(offlineEntity: ValnoraEntity) {
        // The delete must run first so that only the new entry is left as the non-guest row.
        deleteNonGuest()
        insert(offlineEntity)
    }

    companion object {
        private const val USER_GUEST = "guest"
    }
}
