/*
 * Singleton usable wherever a () -> Unit is expected; invoking it returns immediately.
 */
package jp.co.valvilio.video.showtimeplayer.ui

/**
 * 何もしないコールバック
 */
object FetchContentTimeNeedUpdateCallback : Function0<Unit> {
    override fun invoke() {
    }
}
