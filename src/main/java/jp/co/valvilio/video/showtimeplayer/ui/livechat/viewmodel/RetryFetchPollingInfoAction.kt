package jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel

/**
 * Action to retry fetching polling information.
 *
 * Checks if pollingTime is 0 and retryCount has reached a specific value (9),
 * in which case, sets pollingTime to a predefined value (300).
 * Then it calls the ViewModel's fetchPollingInfo() function.
 */
private class RetryFetchPollingInfoAction(
    private val viewModel: LiveChatViewModel) : () -> Unit {

    override fun invoke() {
        // After the ninth retry with no interval, pollingTime becomes 300, so a later failure
        // restarts polling instead of retrying forever.
        if (viewModel.pollingTime == 0 && viewModel.retryPoliciesUtils?.getRetryCount() ==
            9) {
            viewModel.pollingTime = 300
        }
        viewModel.fetchPollingInfo()
    }
}
