/*
 * Fetches the Valnora account from the API, turns any failure into an ErrorResponse, and on
 * success saves the returned account in the local Valnora table, matched by user name.
 * getValnoraResponse and sendValnoraModel share one save rule: insert when no row matches, update
 * in place keeping the row id when exactly one matches, otherwise call deleteNonGuest and insert a
 * new row. getValnoraEntity reads back from that table. The API service and DAO are injected, and
 * the repository keeps no other state.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import java.net.SocketTimeoutException
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayValnoraResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.ValnoraDao
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.Response
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.player.ValnoraApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.exceptions.NoConnectivityException
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayValnoraModel
import jp.co.valvilio.video.showtimeplayer.util.MoshiUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.CancellationException
import logging.AppLogger
import retrofit2.HttpException

class ValnoraRepository(private val valnoraApiService: ValnoraApiService,
							 private val valnoraDao: ValnoraDao): IRepository, IValnoraRepository {

	override suspend fun getValnoraResponse(): TaskResult<PlayValnoraResponse, ErrorResponse> {
		val call = valnoraApiService.getValnoraAccount(RTVUtils.getDeviceType())
		val result = try {
			CrashlyticsHelper.logApiCall()
			val response = call.await()
			// A body that is not a ResponseBase, such as a null body, is rethrown as an
			// HttpException so the HTTP branch below handles it.
			if (response.body() is ResponseBase) {
				val data = response.body() as ResponseBase
				for ((key, value) in response.headers().toMultimap()) {
					AppLogger.debug("header key: ${key}, value: ${value}")
					if (key == "x-current-time") {
						// The first value of the header becomes serverTime, or an empty string if
						// the header has no values.
						data.serverTime = if (value.size > 0) value.get(0) else ""
					}
				}
				Response.Success(data)
			} else {
				throw HttpException(response)
			}
		} catch (e: Throwable) {
			// Cancellation is rethrown so that a cancelled coroutine stays cancelled and is not
			// reported as a network error.
			if (e is CancellationException) throw e
			// Every other caught throwable is recorded before it is mapped to an ErrorResponse.
			CrashlyticsHelper.recordException(e)
			when (e) {
				is NoConnectivityException -> {
					Response.Failure(ErrorResponse.networkError())
				}
				is SocketTimeoutException -> {
					Response.Failure(ErrorResponse.timeoutError())
				}
				is HttpException -> {
					// For codes at or above the threshold, the error body is parsed as a
					// PlayValnoraResponse. If parsing fails, errBody stays null and the failure
					// carries no parsed body.
					if (e.code() >= IRepository.PARSE_ERROR_CODE_THRESHOLD) {
						var errBody: Any? = null
						val message = e.response()?.errorBody()?.string()
						if (message != null) {
							try {
								errBody = MoshiUtils.fromJson(PlayValnoraResponse::class.java, message)
							} catch (e: Exception) {
								CrashlyticsHelper.recordException(e)
							}
						}
						Response.Failure(ErrorResponse.createWithHttpResponse(
								e.code(), e.message(), "",
								errBody as? ResponseBase))
					} else {
						Response.Failure(ErrorResponse.createWithHttpResponse(e.code(), e.message(), ""))
					}
				}
				else -> {
					// Any other throwable, such as a malformed success body, is reported as
					// offlineError.
					Response.Failure(ErrorResponse.offlineError())
				}
			}
		}

		if (result is Response.Failure) {
			return TaskResult.Failure(result.value)
		}
		// Only a PlayValnoraResponse body gets past this cast; any other ResponseBase subtype
		// throws here, outside the catch above.
		val value = (result as Response.Success).value as PlayValnoraResponse
		val valnora = value.result.valnora
		val storedYouboras = valnoraDao.getByUserName(valnora.userName)
		if (storedYouboras.isNullOrEmpty()) {
			valnoraDao.insert(ValnoraEntity.fromPlayValnoraModel(valnora))
		} else if (storedYouboras.size == 1) {
			// The existing id is copied so the update replaces that row instead of adding a new
			// one.
			valnoraDao.update(ValnoraEntity.fromPlayValnoraModel(valnora).copy(id = storedYouboras[0].id))
		} else {
			valnoraDao.deleteNonGuest()
			valnoraDao.insert(ValnoraEntity.fromPlayValnoraModel(valnora))
		}

		return TaskResult.Success(value)
	}

	/**
	 * Saves a UI model with the same rule as the network path, without calling the API.
	 */
	override suspend fun sendValnoraModel(valnoraModel: PlayValnoraModel) {
		val storedYouboras = valnoraDao.getByUserName(valnoraModel.userName)
		if (storedYouboras.isNullOrEmpty()) {
			valnoraDao.insert(ValnoraEntity.fromUiPlayValnoraModel(valnoraModel))
		} else if (storedYouboras.size == 1) {
			valnoraDao.update(ValnoraEntity.fromUiPlayValnoraModel(valnoraModel).copy(id = storedYouboras[0].id))
		} else {
			valnoraDao.deleteNonGuest()
			valnoraDao.insert(ValnoraEntity.fromUiPlayValnoraModel(valnoraModel))
		}
	}

	/**
	 * With a stored token, the latest row is returned. Otherwise the first guest entry is
	 * returned, or null if there is none.
	 */
	override suspend fun getValnoraEntity(): ValnoraEntity? {
		return if (RTVUtils.hasStoredToken()) {
			valnoraDao.getLatest()
		} else {
			valnoraDao.getGuestEntries().firstOrNull()
		}
	}

}
