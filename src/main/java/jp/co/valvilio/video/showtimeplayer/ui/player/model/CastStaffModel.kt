/*
 * Maps a nullable CastStaffEntity into an immutable cast/staff model, copying its nested type into
 * a CastStaffTypeModel.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.CastStaffEntity

data class CastStaffModel(
    val id: String? = null,
    val name: String? = null,
    val code: String? = null,
    val castStaffType: CastStaffTypeModel? = null,
    val linkUrl: String = ""
) {
    companion object {
        fun fromEntity(entity: CastStaffEntity?): CastStaffModel? {
            if (entity != null) {
                entity.apply {
                    return CastStaffModel(
                        id, name, code,
                        castStaffType = castStaffType?.run {
                            CastStaffTypeModel(id, name, code)
                        },
                        linkUrl
                    )
                }
            }

            // Reached only when the entity is null, so a null input gives a null model.
            return null
        }
    }
}
