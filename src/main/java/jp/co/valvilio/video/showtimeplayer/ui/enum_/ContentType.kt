/*
 * Maps numeric type ids to content kinds, each with downloadable and downloadableSVOD flags.
 */
package jp.co.valvilio.video.showtimeplayer.ui.enum_

enum class ContentType(val typeId: Int, val downloadable: Boolean, val downloadableSVOD: Boolean) {
    PRODUCT(1, true, true),
    SEASON(2, false, false),
    EPISODE(3, true, false),
    PACK(4, false, false),
    MPACK(5, false, false),
    NONE(-1, false, false);

    fun isProductOrEpisode(): Boolean {
        return this == PRODUCT || this == EPISODE
    }

    companion object {
        /**
         * Null or unmatched ids, e.g. 7, fall back to NONE instead of throwing.
         */
        fun fromTypeId(typeId: Int?): ContentType {
            return values().find { it.typeId == typeId } ?: NONE
        }
    }
}
