/*
 * Runs the free-search screen's three remote lookups: the full genre list, a filtered search, and
 * the sub-genres of one genre. Each suspend method switches to Dispatchers.IO, awaits one
 * repository call and rebuilds its result in the TaskResult<…, TaskError> shape. Successes carry
 * the repository value through unchanged, while failures are cast to ErrorResponse and turned into
 * a TaskError. The methods share no state beyond the injected repositories.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.freesearch

import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.GenreListModel
import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.SubGenreListModel
import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGenreListRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISubGenreListRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Wraps three repositories and runs each call on the Dispatchers.IO dispatcher, so callers may invoke
 * these from any coroutine context.
 */
class FreeSearchUseCase(
    // Repositories
    private val searchRepository: ISearchRepository,
    private val genreListRepository: IGenreListRepository,
    private val subGenreListRepository: ISubGenreListRepository
) : BaseUseCase() {

    /**
     * Get the whole genre list
     */
    suspend fun getGenreList(adultFlag: Boolean = false): TaskResult<GenreListModel, TaskError> = withContext(Dispatchers.IO) {
        // adultFlag is forwarded as given; callers that omit it get false.
        when (val result = genreListRepository.fetchGenreList(adultFlag)) {
            is TaskResult.Success -> {
                // A new Success is built so the value keeps its type while the result takes this
                // method's TaskError failure type.
                TaskResult.Success(result.value)
            }

            is TaskResult.Failure -> {
                // The cast requires the repository's failure value to be an ErrorResponse; any
                // other type throws ClassCastException to the caller instead of returning a
                // Failure.
                val taskError = (result.value as ErrorResponse).toTaskError()
                TaskResult.Failure(taskError)
            }
        }
    }

    /**
     * Get search result from filter selection
     */
    suspend fun getSearchFromFilter(
        offset: String,
        count: String,
        genreId: String,
        subGenreList: List<String>,
        prIconList: List<String>
    ): TaskResult<SearchResult, TaskError> = withContext(Dispatchers.IO) {
        // Paging and filter values go to the repository unchanged; offset and count stay Strings
        // here.
        when (val result =
            searchRepository.search(offset, count, genreId, subGenreList, prIconList)) {
            is TaskResult.Success -> {
                TaskResult.Success(result.value)
            }

            is TaskResult.Failure -> {
                // The same ErrorResponse-to-TaskError conversion as the genre list, so callers
                // handle one error type.
                val taskError = (result.value as ErrorResponse).toTaskError()
                TaskResult.Failure(taskError)
            }
        }
    }

    /**
     * Get the sub genre list
     */
    suspend fun getSubGenreList(genreId: String): TaskResult<SubGenreListModel, TaskError> = withContext(Dispatchers.IO) {
        // genreId is passed through as is; nothing here checks it against the fetched genre list.
        when (val result = subGenreListRepository.getSubGenreList(genreId)) {
            is TaskResult.Success -> {
                TaskResult.Success(result.value)
            }
            is TaskResult.Failure -> {
                val taskError = (result.value as ErrorResponse).toTaskError()
                TaskResult.Failure(taskError)
            }
        }
    }
}
