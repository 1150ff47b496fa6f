/*
 * Holds the arguments of one child list fetch and starts it through the view model's
 * fetchChildPlayInfo each time it is invoked, passing both callbacks on unchanged.
 */
package jp.co.valvilio.video.showtimeplayer.ui

/**
 * Defers a child play info fetch with the captured arguments, so it can be passed as a plain
 * callback.
 */
class FetchChildPlayInfoFromViewTask(
    private val viewModel: PlayerInfoViewModel,
    private val contentId: String,
    private val parentId: String?,
    private val count: String?,
    private val successCallback: () -> Unit,
    private val failedCallback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        viewModel.fetchChildPlayInfo(contentId, parentId, count, successCallback, failedCallback)
    }
}
