/*
 * Maps a UnextResumeResult to a model holding a non-null availability flag and the result's code.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

data class UnextResumeModel(
    val available: Boolean = false,
    val code: String = ""
) {
    companion object {
        /**
         * A null available becomes false, and code is copied from the entity unchanged.
         */
        fun mapFrom(entity: UnextResumeResult): UnextResumeModel =
            UnextResumeModel(
                available = entity.available?.parseBooleanString() ?: false,
                code = entity.code
            )
    }
}
