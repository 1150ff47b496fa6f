/*
 * A single parameterless suspending fetch whose TaskResult carries either PLRankingResult or
 * ErrorResponse.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

/**
 * Reads the league ranking from the server.
 */
import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse

interface IPLRankingRepository {
    suspend fun fetchPLRanking(): TaskResult<PLRankingResult, ErrorResponse>
}
