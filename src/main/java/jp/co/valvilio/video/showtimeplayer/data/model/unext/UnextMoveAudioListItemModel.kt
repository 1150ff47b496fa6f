/*
 * Copies the audio type of a possibly null MoveAudioListItem into a model, using an empty string
 * when the item or its audioType is null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

data class UnextMoveAudioListItemModel(
    val audioType: String = ""
) {
    companion object {
        fun mapFrom(moveAudioListItem: MoveAudioListItem?): UnextMoveAudioListItemModel {
            return UnextMoveAudioListItemModel(
                audioType = moveAudioListItem?.audioType ?: ""
            )
        }
    }
}
