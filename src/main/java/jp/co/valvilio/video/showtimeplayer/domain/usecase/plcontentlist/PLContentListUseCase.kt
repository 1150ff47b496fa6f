/*
 * Runs a filtered svod search through ISearchRepository with keyword, paging, tag and ordering
 * arguments. The call runs on the IO dispatcher, and failures are mapped into TaskError.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.plcontentlist

import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PLContentListUseCase(
    private val searchRepository: ISearchRepository,
) : BaseUseCase() {

    /**
     * Offset and count stay strings and are forwarded as given, with no parsing or range check
     * here.
     */
    suspend fun searchSvodList(
        keyword: String,
        offset: String,
        count: String,
        tagIdList: List<String>,
        cdOrder: String,
    ): TaskResult<SearchSvodResult, TaskError> =
        withContext(Dispatchers.IO) {

            // Arguments are forwarded by name with TC_FLAG added. A failure value that is not an
            // ErrorResponse makes the cast throw instead of returning Failure.
            when (val response = searchRepository.searchSvodWithFilters(
                keyword = keyword,
                offset = offset,
                count = count,
                cdOrder = cdOrder,
                tagIdList = tagIdList,
                tcFlag = TC_FLAG,
            )) {
                is TaskResult.Success -> TaskResult.Success(response.value)
                is TaskResult.Failure -> TaskResult.Failure(toTaskError(response.value as ErrorResponse))
            }
        }

    companion object {
        /**
         * Fixed value sent as tcFlag on every search, so callers of searchSvodList cannot change
         * it.
         */
        private const val TC_FLAG = "1"
    }
}
