/*
 * Turns failures from Fuel HTTP calls, socket timeouts and JSON decoding into this module's error
 * types, and returns any other exception unchanged.
 */
package one.auth

import com.github.kittinunf.fuel.core.FuelError
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException

sealed class Error(message: String?, cause: Throwable?) : Exception(message, cause) {
	companion object Mapper {
		fun wrap(exp: Exception, baseUrl: String): Exception {
			return when (exp) {
				is SerializationException -> {
					ServiceDiscoveryError(baseUrl, exp)
				}
				is SocketTimeoutException -> {
					TimeoutError(cause = exp)
				}
				is FuelError -> {
					// A socket timeout inside Fuel is wrapped three levels deep
					val innerCause = exp.cause?.cause?.cause
					// Only this exact nesting depth is checked; a timeout found at any other depth
					// falls through to the status code mapping.
					if (innerCause is SocketTimeoutException) {
						TimeoutError(cause = SocketTimeoutException(exp.message))
					} else {
						fromFuelError(exp)
					}
				}
				else -> exp
			}
		}

		fun fromFuelError(e: FuelError): Exception {
			// For example, status 403 gives InvalidSessionError with the message "API failed with
			// status code 403".
			return when (e.response.statusCode) {
				401, 403 -> InvalidSessionError("API failed with status code ${e.response.statusCode}", e)
				408 -> TimeoutError(cause = e)
				429 -> TooManyAttemptsError(cause = e)
				else -> ServerError(e.response.statusCode, e.exception)
			}
		}
	}
}
