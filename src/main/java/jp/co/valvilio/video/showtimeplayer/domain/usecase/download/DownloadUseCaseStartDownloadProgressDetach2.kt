/*
 * Does the same removal as detachLiveDataObserver, ending progress updates for the given observer.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity

/**
 * Must run on the main thread, because LiveData checks this in removeObserver. Removing the same
 * observer twice does nothing.
 */
suspend fun DownloadUseCase.startDownloadProgressDetach2(
    lv: LiveData<DownloadEntity>,
    observe: Observer<DownloadEntity>
) {

    // Progress-Observer von LiveData abmelden
    lv.removeObserver(observe)
}
