/*
 * Builds a genre model from either a content GenreEntity or a NewLiveGenre, copying id, name and
 * code straight across; both factories return null for null input.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.GenreEntity
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveGenre

data class GenreModel(
    val id: Int? = null,
    val name: String? = null,
    val code: String? = null,
    private val linkUrl: String = "",
) {

    companion object {
        /**
         * The entity's linkUrl is passed through without a null fallback.
         */
        fun fromEntity(genre: GenreEntity?) = genre?.run {
            GenreModel(
                id = id,
                name = name,
                code = code,
                linkUrl = linkUrl
            )
        }

        /**
         * Unlike fromEntity, a null linkUrl from the live genre becomes an empty string, matching
         * the constructor default.
         */
        fun fromNewLiveGenre(genre: NewLiveGenre?): GenreModel? {
            return genre?.run {
                GenreModel(
                    id = id,
                    name = name,
                    code = code,
                    linkUrl = linkUrl ?: ""
                )
            }
        }
    }
}
