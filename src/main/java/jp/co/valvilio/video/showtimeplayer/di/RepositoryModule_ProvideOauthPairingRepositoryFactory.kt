/*
 * Supplies an OauthPairingRepository through the javax.inject Provider contract, backed by the
 * pairing API service. On get, it fetches that service, null-checks the module, and returns a new
 * repository as IOauthPairingRepository.
 */
package jp.co.valvilio.video.showtimeplayer.di

import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository

import javax.inject.Provider
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pairing.PairingApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.OauthPairingRepository

class RepositoryModule_ProvideOauthPairingRepositoryFactory(
  private val module: RepositoryModule,
  private val pairingApiServiceProvider: Provider<PairingApiService>
) : Provider<IOauthPairingRepository> {
  /**
   * Every call constructs a fresh repository. The pairing service provider runs before the module
   * check, so it is invoked even when the check fails.
   */
  override fun get(): IOauthPairingRepository {
    val module = this.module
    val service = pairingApiServiceProvider.get()
    Objects.requireNonNull(module)
    return OauthPairingRepository(service)
  }
}
