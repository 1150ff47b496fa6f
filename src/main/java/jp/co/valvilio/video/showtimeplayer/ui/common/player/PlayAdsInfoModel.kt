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
) {
    // The names the player creator reads: the ad tag, the game, the SSAI keys and flag.
    val adTagUrl: String get() = url
    val gameName: String get() = gameId
    val drmSsaiAssetKey: String get() = assetKeyAes
    val noDrmSsaiAssetKey: String get() = assetKeyNoDrm
    val isSsai: Boolean get() = ssaiAllowFlag
}
