/*
 * Callbacks for a selection modal, reporting whether the selection was confirmed, dismissed or
 * cancelled.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

interface DownloadSelectModalListener {
	fun onConfirmSelected()
	fun onDismissSelect()
	fun onCancelSelect()
}
