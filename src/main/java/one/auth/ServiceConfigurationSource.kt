/*
 * Defines where the SDK's service configuration comes from; each source yields a
 * ServiceConfiguration through a suspending fetch. The OpenID source requests the discovery
 * document under its base URL, decodes it, and keeps its JSON in PreferencesHolder.store. Every
 * failure on that path goes through Error.wrap with the base URL. WrappedFromUrl delegates to
 * ServiceConfiguration.fetchConfiguration. AuthSessionManager fetches an UnspecifiedConfiguration
 * eagerly at construction and the other sources on first use.
 */
package one.auth

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.awaitResult
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import com.github.kittinunf.result.Result
import auth.keyvault.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import r10.one.auth.internal.ServiceConfigurationDocumentModel

/**
 * Source from which the configuration document of the SDK is loaded.
 */
sealed class ServiceConfigurationSource {
	/**
	 * Loads the configuration document from this source.
	 *
	 * @return The loaded configuration.
	 */
	abstract suspend fun fetch(): ServiceConfiguration
	
	/**
	 * An unspecified configuration.
	 * Cannot be instantiated directly.
	 */
	abstract class UnspecifiedConfiguration : ServiceConfigurationSource()
	
	
	/**
	 * Loads the OpenID configuration document below [baseUrl] and stores its JSON.
	 */
	data class OpenID(val baseUrl : String) : ServiceConfigurationSource() {
		/**
		 * The whole body already runs on Dispatchers.IO, so the inner withContext switches to the same
		 * dispatcher.
		 */
		override suspend fun fetch(): ServiceConfiguration = withContext(Dispatchers.IO) {
			val get = baseUrl.plus("/.well-known/openid-configuration")
			
			// Only exceptions thrown while sending or awaiting the request are caught here; a
			// failed response comes back as a Result.Failure and is handled below.
			val tempResponse = try {
				Fuel.get(get).let { request ->
					val decoder = StringDeserializer(Charsets.UTF_8)
					withContext(Dispatchers.IO) { request.awaitResult(decoder) }
				}
			} catch(err : Exception) {
				// Error.wrap gets the base URL, not the full document URL.
				throw Error.wrap(err, baseUrl)
			}
			
			try {
				// A Failure from the request and an exception from decoding end up in one Result,
				// so both leave through the same wrap.
				val decoded: Result<ServiceConfigurationDocumentModel, Exception> = try {
					when(tempResponse) {
						is Result.Success -> {
							val json = tempResponse.value
							val body = JsonUtils.decodeFromString(ServiceConfigurationDocumentModel.serializer(), json)
							// The JSON is stored only after it decodes, keyed by the base URL, not
							// by the full document URL.
							PreferencesHolder.store.put(baseUrl, json)
							Result.Success(body)
						}
						is Result.Failure -> Result.Failure(tempResponse.error)
					}
				} catch(err : Exception) {
					Result.Failure(err)
				}
				// get() returns the decoded model as a ServiceConfiguration and throws the held
				// error on failure, which the outer catch wraps.
				decoded.get()
			} catch(err : Exception) {
				throw Error.wrap(err, baseUrl)
			}
		}
	}
	
	/**
	 * Loads the configuration for [baseUrl] through [ServiceConfiguration.fetchConfiguration].
	 */
	data class WrappedFromUrl(val baseUrl : String) : ServiceConfigurationSource() {
		/**
		 * Errors propagate unchanged here; no wrapping is added on this path.
		 */
		override suspend fun fetch(): ServiceConfiguration = ServiceConfiguration.fetchConfiguration(baseUrl)
	}
}
