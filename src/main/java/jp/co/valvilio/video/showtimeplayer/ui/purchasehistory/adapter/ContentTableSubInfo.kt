package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

/**
 * Same empty-string defaults as ContentListSubInfo, but the deadline and validity period are
 * merged into one productionInfo field.
 */
data class ContentTableSubInfo(
    val productionInfo: String,
    val productionReservation: String,
    val isPlayable: Boolean
) {
    /**
     * Empty constructor to set all sub-info fields as empty
     */
    constructor() : this("", "", false)

    /**
     * The empty companion gives extensions a place to add factory functions.
     */
    companion object
}
