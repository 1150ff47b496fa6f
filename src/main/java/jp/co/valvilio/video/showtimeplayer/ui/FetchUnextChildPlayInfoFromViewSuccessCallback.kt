/*
 * Publishes the view model's child-content backing list to its observable contentChildList through
 * postValue.
 */
package jp.co.valvilio.video.showtimeplayer.ui

internal class FetchUnextChildPlayInfoFromViewSuccessCallback(private val viewModel: PlayerInfoViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.contentChildList.postValue(viewModel.contentChildListBacking)
    }
}
