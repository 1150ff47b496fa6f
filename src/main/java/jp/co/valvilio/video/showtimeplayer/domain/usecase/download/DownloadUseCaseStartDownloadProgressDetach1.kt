/*
 * Stops an observer registered by startDownloadProgressAttach from receiving progress updates.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity

/**
 * LiveData requires removeObserver to run on the main thread, so callers must use the main
 * dispatcher. An observer that is not registered is ignored.
 */
suspend fun DownloadUseCase.detachLiveDataObserver(
    lv: LiveData<DownloadEntity>,
    observe: Observer<DownloadEntity>
) {

    // Progress-Observer von LiveData abmelden
       lv.removeObserver(observe)
}
