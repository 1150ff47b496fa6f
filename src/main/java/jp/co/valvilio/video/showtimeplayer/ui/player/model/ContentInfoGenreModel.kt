/*
 * Holds a genre id for the player layer; fromEntity copies only the entity's id into a new model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentInfoGenreEntity

data class ContentInfoGenreModel(
    val id:String = "",
) {
    companion object {
        /**
         * A null entity yields null.
         */
        fun fromEntity(entity: ContentInfoGenreEntity?) = entity?.let { ContentInfoGenreModel(it.id) }
    }
}
