/*
 * Base class for use cases. Each instance is a CoroutineScope on the context passed to its
 * constructor, or Dispatchers.Default when none is given. It maps an ErrorResponse to a TaskError
 * subtype by comparing the response code with five ApiStatus codes and falls back to ApiError. The
 * extension form delegates to the open toTaskError, so an override in a subclass changes both
 * paths.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase

import jp.co.valvilio.video.showtimeplayer.data.source.ApiError
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TimeoutError
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ApiStatus
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.ui.DefaultDispatcherProvider
import jp.co.valvilio.video.showtimeplayer.ui.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

abstract class BaseUseCase(coroutineContext: CoroutineContext = Dispatchers.Default) : CoroutineScope {
    /**
     * Null unless set; while it is null, each getDispatcherProvider call creates a new
     * DefaultDispatcherProvider.
     */
    private var dispatcherForTesting: DispatcherProvider? = null

    override val coroutineContext: CoroutineContext = coroutineContext

    // Falls back to the default provider when no test provider is set.
    open fun getDispatcherProvider(): DispatcherProvider {
        return dispatcherForTesting ?: DefaultDispatcherProvider()
    }

    // The use cases call it on the error itself.
    @JvmName("errorToTaskError")
    fun ErrorResponse.toTaskError(): TaskError = toTaskError(this)

    // Maps an error response to the matching TaskError by its status code.
    open fun toTaskError(response: ErrorResponse): TaskError {
        // Timeout, network and offline errors keep only title and msg; not-found also keeps code
        // and errorBody, and maintenance keeps errorBody but not code.
        val code = response.code
        if (code == ApiStatus.ERROR_TIME_OUT.code) {
            return TimeoutError(response.title, response.msg)
        }
        if (code == ApiStatus.ERROR_NOT_FOUND.code) {
            return NotFoundError(
                response.code, response.title, response.msg,
                response.errorBody
            )
        }
        if (code == ApiStatus.ERROR_NETWORK.code) {
            return NetworkError(response.title, response.msg)
        }
        if (code == ApiStatus.ERROR_OFFLINE.code) {
            return OfflineError(response.title, response.msg)
        }
        // Any other code, such as one not listed in ApiStatus, becomes an ApiError with all four
        // fields, so no response goes unmapped.
        return if (code == ApiStatus.SYSTEM_MAINTENANCE.code) {
            SystemMaintenance(
                response.title, response.msg,
                response.errorBody
            )
        } else ApiError(
            response.code,
            response.title,
            response.msg,
            response.errorBody
        )
    }
}
