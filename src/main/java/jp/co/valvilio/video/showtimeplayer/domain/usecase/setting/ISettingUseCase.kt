package jp.co.valvilio.video.showtimeplayer.domain.usecase.setting

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity

/**
 * Read access to the stored Valnora settings.
 */
interface ISettingUseCase {
    suspend fun getValnoraEntity(): ValnoraEntity?
}
