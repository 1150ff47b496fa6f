/*
 * Starts delivering a download entity's LiveData updates to the given observer.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.util.extension.observeForeverOnceAfterIgnoreFirst

/**
 * Pair with detachLiveDataObserver or startDownloadProgressDetach2, passing the same observer, to
 * stop the updates again.
 */
suspend fun DownloadUseCase.startDownloadProgressAttach(
    lv: LiveData<DownloadEntity>,
    observe: Observer<DownloadEntity>
) {
    lv.observeForeverOnceAfterIgnoreFirst(observe)
}
