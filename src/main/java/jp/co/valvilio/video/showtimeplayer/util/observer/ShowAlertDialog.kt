package jp.co.valvilio.video.showtimeplayer.util.observer

/**
 * An alert with its own texts: a positive button, and optionally a negative and a third (action)
 * button. BaseActivity shows it; each click runs its callback and closes the alert.
 */
class ShowAlertDialog(
    val title: String,
    val message: String,
    val positiveButtonMessage: String,
    val onPositiveButtonClick: () -> Unit = {},
    val negativeButtonMessage: String? = null,
    val onNegativeButtonClick: () -> Unit = {},
    val actionButtonMessage: String? = null,
    val onActionButtonClick: () -> Unit = {}
) : CommonEvent()
