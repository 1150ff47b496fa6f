/*
 * Declares one suspending call that takes a plan type, success and failure URLs and a transaction
 * type, and yields an ActivatePlusResponse or an ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.activate.ActivatePlusResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

/**
 * Repository to handle activate plus.
 */
interface IActivatePlusRepository {
    suspend fun activatePlus(planType: String, successUrl: String, failureUrl: String, transactionType: String): TaskResult<ActivatePlusResponse, ErrorResponse>
}
