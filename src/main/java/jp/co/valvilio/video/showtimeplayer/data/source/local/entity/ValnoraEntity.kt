/*
 * Maps one row of the Room table tb_valnora, which holds five string fields (account code, url,
 * user name, transaction, device) and two Long timestamps. The companion copies those five fields
 * from either of two model types. Every row it builds has id 0, which lets Room's autoGenerate
 * assign a fresh key on insert. Both timestamps start at 0L and are var, so they can be set after
 * construction.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayValnoraModel

@Entity(tableName = "tb_valnora")
data class ValnoraEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Int = 0,
    @ColumnInfo(name = "accountCode") val accountCode: String = "",
    @ColumnInfo(name = "url") val url: String = "",
    @ColumnInfo(name = "username") val userName: String = "",
    @ColumnInfo(name = "transaction") val transaction: String = "",
    @ColumnInfo(name = "device") val device: String = "",
    @ColumnInfo(name = "created_at") var createdAt: Long = 0,
    @ColumnInfo(name = "modified_at") var modifiedAt: Long = 0
) {

    companion object {

        /**
         * Maps the data-layer model field by field. Each call yields id 0 and zeroed timestamps,
         * so inserting the result always creates a new row rather than replacing an existing one.
         */
        fun fromPlayValnoraModel(valnora: PlayValnoraModel): ValnoraEntity {
            return ValnoraEntity(
                0,
                valnora.accountCode,
                valnora.url,
                valnora.userName,
                valnora.transaction,
                valnora.device,
                0L,
                0L
            )
        }

        /**
         * Same mapping as fromPlayValnoraModel, but from the UI-layer class that shares the simple
         * name, so it is referenced by its full package.
         */
        fun fromUiPlayValnoraModel(
            valnora: jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayValnoraModel
        ): ValnoraEntity {

            return ValnoraEntity(
                0,
                valnora.accountCode,
                valnora.url,
                valnora.userName,
                valnora.transaction,
                valnora.device,
                0L,
                0L
            )
        }
    }
}
