/*
 * Callbacks for a download modal, reporting either the chosen action as a DialogCode or a
 * dismissal.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

interface DownloadModalListener {
    fun onDialogAction(dialogCode: DialogCode)
    fun onDismissed()
}
