package one.auth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import r10.one.auth.internal.ServiceConfigurationDocumentModel

/**
 * The configuration used to communicate with the authentication service.
 *
 * This is normally obtained by fetching it from the service.
 */
interface ServiceConfiguration {

    /**
     * Gets the token endpoint.
     *
     * @return The token endpoint.
     */
    fun tokenEndpoint(): String

    /**
     * Gets the authorization endpoint.
     *
     * @return The authorization endpoint.
     */
    fun authorizationEndpoint(): String

    /**
     * Gets the base URL.
     *
     * @return The base URL.
     */
    fun baseUrl(): String?

    /**
     * Extensions to [ServiceConfiguration].
     */
    companion object {

        /**
         * Fetches the service configuration from the service.
         *
         * @param baseUrl The base URL to load the configuration from.
         * @return The service configuration.
         */
        suspend fun fetchConfiguration(baseUrl: String): ServiceConfiguration {
            val configuration = ServiceConfigurationSource.OpenID(baseUrl).fetch()

            return configuration.apply {
                // Throws when the fetched configuration has no base URL, because the cat
                // configuration cannot be located without it.
                val catBaseUrl = this.baseUrl()!!
                // The cat fetch runs on the IO dispatcher, so the caller's dispatcher is not
                // blocked.
                withContext(Dispatchers.IO) {
                    CatConfigurationFetcher(
                        catBaseUrl,
                    ).fetch()
                }.also {
                    // Only the document model can hold the cat configuration; other
                    // implementations are returned without it.
                    if (this is ServiceConfigurationDocumentModel) {
                        this.catConfiguration = it
                    }
                }
            }
        }
    }
}
