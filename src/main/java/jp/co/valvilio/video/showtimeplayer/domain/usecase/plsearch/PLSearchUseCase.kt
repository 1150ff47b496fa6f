/*
 * Runs a keyword search for SVOD titles on the IO dispatcher and converts the repository's result
 * into the form the domain layer uses. On success the repository's value is passed on unchanged,
 * and it may be null. On failure the repository error is turned into a TaskError through
 * toTaskError.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.plsearch

import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PLSearchUseCase(private val searchRepository: ISearchRepository) : BaseUseCase() {

    companion object {
        /**
         * A fixed tcFlag sent with every search, so callers cannot change it.
         */
        private const val TC_FLAG = "0"
    }

    /**
     * Search SVOD list
     */
    suspend fun searchSvodList(keyword: String, offset: String,
                               count: String):
            TaskResult<SearchSvodResult?, TaskError> = withContext(Dispatchers.IO) {

        // userId and sortId are always null. The offset and count strings are passed through as
        // given, with no parsing or range checks.
        when(val searchResult = searchRepository.searchSvodWithFilters(keyword = keyword,
            offset = offset,count = count,userId = null,
            sortId = null, tcFlag = TC_FLAG)) {
            is TaskResult.Success -> { TaskResult.Success(searchResult.value) }
            is TaskResult.Failure -> { TaskResult.Failure(
                searchResult.value.toTaskError())
            }
        }
    }
}
