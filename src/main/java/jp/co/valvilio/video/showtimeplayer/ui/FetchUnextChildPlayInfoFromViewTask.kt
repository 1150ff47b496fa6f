/*
 * Defers one fetchUnextChildPlayInfo call, capturing the id and both callbacks so the fetch can
 * run later as a plain function.
 */
package jp.co.valvilio.video.showtimeplayer.ui

internal class FetchUnextChildPlayInfoFromViewTask(
    private val viewModel: PlayerInfoViewModel,
    private val unextId: String,
    private val successCallback: () -> Unit,
    private val failedCallback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchUnextChildPlayInfo(unextId, successCallback, failedCallback)
    }
}
