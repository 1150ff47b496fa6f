/*
 * Handler that accepts a ContentTimeResult and a Boolean, ignores both and does nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeResult

internal val fetchContenttimeResultHandler: (ContentTimeResult, Boolean) -> Unit = { _, _ -> }
