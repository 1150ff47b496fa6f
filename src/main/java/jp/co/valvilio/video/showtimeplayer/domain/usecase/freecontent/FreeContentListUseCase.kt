/*
 * Exposes genre-list loading and link-URL search as suspending calls, each run on Dispatchers.IO
 * with the repository result rewrapped. A success carries the repository value unchanged, and a
 * failure goes through the inherited toTaskError. The two repositories are used independently, so
 * neither method needs the other to be called first.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent

import jp.co.valvilio.video.showtimeplayer.data.model.genrelist.GenreContentListItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.search.SearchResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IGenreListRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ISearchRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class FreeContentListUseCase(
    private val searchRepository: ISearchRepository,
    private val genreListRepository: IGenreListRepository
) : BaseUseCase() {

    /**
     * The success type is star-projected, so callers must cast the value themselves; adultFlag is
     * false when omitted.
     */
    suspend fun getGenreList(
        adultFlag: Boolean = false
    ): TaskResult<*, TaskError> {
        return withContext(Dispatchers.IO) {
            when (val result = genreListRepository.fetchGenreList(adultFlag)) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> {
                    val error = toTaskError(result.value)
                    TaskResult.Failure(error)
                }
            }
        }
    }

    suspend fun getSearchFromLinkUrl(
        offset: String?,
        count: String?,
        linkUrl: String?,
        genreList: List<GenreContentListItemModel>?
    ): TaskResult<SearchResult, TaskError> {
        return withContext(Dispatchers.IO) {
            // All four arguments, including a null genreList, reach the repository unchanged,
            // because no orEmpty defaulting happens here.
            when (val result = searchRepository.getSearchFromLinkUrl(offset, count, linkUrl, genreList)) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> {
                    val error = toTaskError(result.value)
                    TaskResult.Failure(error)
                }
            }
        }
    }
}
