package jp.co.valvilio.video.showtimeplayer.ui

/**
 * 何もしないコールバック
 */
object PlayerInfoViewModelFetchContentTime1 : Function0<Unit> {
    /**
     * Left empty on purpose for callers that need a non-null callback.
     */
    override fun invoke() {
    }
}
