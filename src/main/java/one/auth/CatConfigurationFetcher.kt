package one.auth

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.awaitResult
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import com.github.kittinunf.result.Result
import auth.keyvault.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches configuration data from the CAT discovery API.
 *
 * @param baseUrl The base URL of the server to fetch configuration from.
 */
class CatConfigurationFetcher(private val baseUrl: String) {
	
	
	/**
	 * Executes the configuration fetch operation.
	 *
	 * @return The decoded [CatConfiguration].
	 * @throws Throwable The error built by [Error.wrap] when the request or the decoding fails.
	 */
	suspend fun fetch(): CatConfiguration {
		val tempResponse = try {
			val get = Fuel.get(baseUrl.plus("/api/v1/discovery/configuration"))
			val decoder = StringDeserializer(Charsets.UTF_8)
			withContext(Dispatchers.IO) {
				get.awaitResult(decoder)
			}
		} catch (err: Exception) {
			throw Error.wrap(err, baseUrl)
		}
		
		// Decoding and storing are wrapped separately so both request errors and decode errors
		// leave through Error.wrap with the base URL.
		try {
			val decoded: Result<CatConfiguration, Exception> = try {
				when(tempResponse) {
					is Result.Success -> {
						val json = tempResponse.value
						val body = JsonUtils.decodeFromString(CatConfiguration.serializer(), json)
						// The raw JSON is stored under the base URL only after it decodes, so a
						// malformed body is never saved.
						PreferencesHolder.store.put(baseUrl, json)
						Result.Success(body)
					}
					is Result.Failure -> Result.Failure(tempResponse.error)
				}
			} catch (err: Exception) {
				Result.Failure(err)
			}
			
			// get() rethrows the held exception on failure, which the outer catch wraps.
			return decoded.get()
		} catch (err: Exception) {
			throw Error.wrap(err, baseUrl)
		}
	}
}
