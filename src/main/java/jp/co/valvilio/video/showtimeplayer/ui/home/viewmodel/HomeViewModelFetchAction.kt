/*
 * Callback that takes no arguments and does nothing when invoked.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

/**
 * 何もしないコールバック。
 */
internal object HomeViewModelFetchAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
