package one.auth

import auth.keyvault.JsonUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import r10.one.auth.internal.ServiceConfigurationDocumentModel

/**
 * Loads the service configuration from the cache, or fetches it from the service.
 *
 * @param baseUrl The base URL to load the configuration from.
 * @return The service configuration.
 */
suspend fun loadConfiguration(baseUrl: String): ServiceConfiguration {
    // Any failure reading or decoding the cache gives null, so a bad entry falls through to a
    // network fetch.
    val serviceConfiguration =
        runCatching {
            PreferencesHolder.store.getTable2()
                ?.getString(baseUrl, null)
                ?.let {
                    JsonUtils.decodeFromString(ServiceConfigurationDocumentModel.serializer(), it)
                }
        }.getOrNull()

    // The cat configuration is cached under the service document's own base URL, not the one
    // passed in.
    val catConfiguration = serviceConfiguration?.baseUrl()?.let {
        runCatching {
            PreferencesHolder.store.getTable2()
                ?.getString(it, null)
                ?.let { it1 ->
                    JsonUtils.decodeFromString(CatConfiguration.serializer(), it1)
                }
        }.getOrNull()
    }

    // A cached document is only returned when its cat configuration is cached too; the background
    // fetch then refreshes the cache without delaying this call.
    if (catConfiguration != null && serviceConfiguration is ServiceConfigurationDocumentModel) {
        serviceConfiguration.catConfiguration = catConfiguration
        GlobalScope.launch {
           runCatching { ServiceConfiguration.fetchConfiguration(baseUrl) }
        }
        return serviceConfiguration
    }


    return ServiceConfiguration.fetchConfiguration(baseUrl)
}
