/*
 * Posts the backing child list to observers after a child fetch for new-live content succeeds.
 */
package jp.co.valvilio.video.showtimeplayer.ui

class FetchNewLiveChildPlayInfoSuccessCallback(
    private val viewModel: PlayerInfoViewModel
) : Function0<Unit> {
    /**
     * Republishes the backing child list to observers.
     */
    override fun invoke() {
        viewModel.contentChildList.postValue(viewModel.contentChildListBacking)
    }
}
