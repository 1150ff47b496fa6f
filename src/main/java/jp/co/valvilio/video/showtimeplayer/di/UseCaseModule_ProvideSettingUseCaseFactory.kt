/*
 * Exposes the setting use case behind the ISettingUseCase interface, so callers see only that
 * interface while the concrete SettingUseCase stays inside this factory.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.ISettingUseCase
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.setting.SettingUseCase

/**
 * SettingUseCase depends only on the Valnora repository; one instance per get().
 */
class UseCaseModule_ProvideSettingUseCaseFactory(
    private val module: UseCaseModule,
    private val valnoraRepositoryProvider: Provider<IValnoraRepository>
) : Provider<ISettingUseCase> {
    /**
     * Calls the repository provider once per get(), so whether the repository is reused rests on
     * that provider.
     */
    override fun get(): ISettingUseCase {
        return SettingUseCase(valnoraRepositoryProvider.get())
    }

}
