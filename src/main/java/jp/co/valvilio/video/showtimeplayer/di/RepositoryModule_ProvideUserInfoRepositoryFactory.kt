/*
 * Turns a UserInfoApiService, obtained from the injected provider at call time, into a new
 * UserInfoRepository exposed through the IUserInfoRepository interface.
 */
package jp.co.valvilio.video.showtimeplayer.di

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUserInfoRepository
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo.UserInfoApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.UserInfoRepository

class RepositoryModule_ProvideUserInfoRepositoryFactory(
  private val module: RepositoryModule,
  private val userInfoApiServiceProvider: Provider<UserInfoApiService>
) : Provider<IUserInfoRepository> {

  override fun get(): IUserInfoRepository {
    // The service lookup is deferred until get runs instead of happening at construction.
    val userInfoApiService = userInfoApiServiceProvider.get()
    return UserInfoRepository(userInfoApiService)
  }
}
