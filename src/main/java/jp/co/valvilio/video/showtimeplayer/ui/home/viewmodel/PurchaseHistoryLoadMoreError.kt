package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.source.TaskError

/**
 * A further page of a purchase history list failed to load; the home screen shows it as a toast.
 */
class PurchaseHistoryLoadMoreError : TaskError

/**
 * A further page of a purchase history list could not be loaded because the device is offline.
 */
class PurchaseHistoryLoadMoreNetworkError : TaskError
