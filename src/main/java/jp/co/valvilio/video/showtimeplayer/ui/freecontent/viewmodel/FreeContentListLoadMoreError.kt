package jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.source.TaskError

/**
 * Error for loading more of the free content list
 */
class FreeContentListLoadMoreError : TaskError
