package jp.co.valvilio.video.showtimeplayer.ui.common.player

/**
 * Every field defaults to an empty string or false, so a partially filled response still builds an
 * instance.
 */
data class PlayAdsInfoModel(
    private val type : String = "",
    val url : String = "",
    private val timeout: String = "",
    val ssaiAllowFlag : Boolean = false,
    val assetKeyAes : String = "",
    val assetKeyNoDrm: String = "",
    private val assetKeyFairplay: String = "",
    val gameId: String = ""
)
