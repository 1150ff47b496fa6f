/*
 * Runs a filtered search through the search repository on the IO dispatcher and wraps the outcome
 * in a TaskResult. The SearchResult passes through unchanged, and failures are mapped to a
 * TaskError.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.freesearch

import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class FreeSearchListUseCase(
    private val searchRepository: ISearchRepository
) : BaseUseCase() {
    /**
     * Offset and count arrive as strings and are forwarded as given to searchRepository.search,
     * together with the genre id and the sub-genre and PR icon filter lists.
     */
    suspend fun getSearchFromFilter(
        offset: String,
        count: String,
        genreId: String,
        subGenreList: List<String>,
        prIconList: List<String>
    ): TaskResult<SearchResult, TaskError> {
        return withContext(Dispatchers.IO) {
            when (val searchResult = searchRepository.search(offset, count, genreId, subGenreList, prIconList)) {
                is TaskResult.Success -> {
                    TaskResult.Success(searchResult.value)
                }

                is TaskResult.Failure -> TaskResult.Failure(
                    searchResult.value.toTaskError()
                )
            }
        }
    }
}
