/*
 * Wraps the type, name and count strings of a PRIconEntity in an immutable model for the player
 * UI.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.PRIconEntity

data class PRIconModel(
    val type: String? = "",
    val name: String? = "",
    val count: String? = ""
) {
    companion object {

        /**
         * Copies the three fields in constructor order, and a null entity gives null instead of a
         * model filled with empty strings.
         */
        fun fromEntity(entity: PRIconEntity?): PRIconModel? {
            return entity?.let {
                PRIconModel(it.type, it.name, it.count)
            }
        }
    }
}
