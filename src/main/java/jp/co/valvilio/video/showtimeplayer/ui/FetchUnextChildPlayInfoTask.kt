/*
 * Suspending task that asks the view model for one page of child play info, reading
 * nextPageUnextChildPlayInfo when invoked, not when constructed.
 */
package jp.co.valvilio.video.showtimeplayer.ui

internal class FetchUnextChildPlayInfoTask(
    private val viewModel: PlayerInfoViewModel,
    private val unextId: String,
    private val successCallback: () -> Unit,
    private val failedCallback: () -> Unit,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.fetchUnextChildPlayInfoOneTime(
            unextId,
            viewModel.nextPageUnextChildPlayInfo,
            successCallback,
            failedCallback
        )
    }
}
