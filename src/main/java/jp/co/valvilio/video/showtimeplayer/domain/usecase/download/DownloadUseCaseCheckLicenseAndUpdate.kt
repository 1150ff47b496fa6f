package jp.co.valvilio.video.showtimeplayer.domain.usecase.download

import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel

// Markiert das Modell und speichert es als Entity
suspend fun DownloadUseCase.checkLicenseAndUpdate(model: DownloadModel, enable: Boolean) {
    // The flag must be set before toEntity so the stored entity carries the new value.
    model.postDownloadSuccess = enable
    saveDownloadEntity(DownloadModel.toEntity(model))
}
