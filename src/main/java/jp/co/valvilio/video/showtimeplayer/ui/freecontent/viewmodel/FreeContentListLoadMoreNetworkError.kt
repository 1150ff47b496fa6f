package jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.source.TaskError

/**
 * Error for network
 */
class FreeContentListLoadMoreNetworkError : TaskError
