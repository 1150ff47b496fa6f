/*
 * Wraps the favorite-list repository's register, list and delete calls as suspending functions
 * that return TaskResult. Every method runs the same way: it calls the repository, rewraps a
 * success value unchanged, and passes a failure value through the inherited toTaskError so callers
 * always get TaskError. The only state is the injected repository, so the methods can be called in
 * any order.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.favoritelist

import jp.co.valvilio.video.showtimeplayer.data.model.favouritelist.FavoriteListResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.FavoriteRegistrationResponse
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IFavoriteListRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class FavoriteListUseCase(
    private val favoriteListRepository: IFavoriteListRepository
) : BaseUseCase() {

    /**
     * A null contentId becomes an empty string through orEmpty, so the repository never receives
     * null and is still called when no id is given.
     */
    suspend fun postFavorite(contentId: String?): TaskResult<FavoriteRegistrationResponse, TaskError> {
        // The repository call runs inside the Dispatchers.IO context, so callers can suspend here without
        // choosing a dispatcher themselves.
        return withContext(Dispatchers.IO) {
            when (val result = favoriteListRepository.registerFavorite(contentId.orEmpty())) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> {
                    // The failure value is converted by toTaskError and not passed on as it is,
                    // which keeps the Failure type TaskError here as in the other methods.
                    val error = toTaskError(result.value)
                    TaskResult.Failure(error)
                }
            }
        }
    }

    suspend fun getFavoriteList(offset: String?, count: String?, sortType: String?, sortOrder: String?, unextFlag: String?):
            TaskResult<FavoriteListResult, TaskError> {
        return withContext(Dispatchers.IO) {
            // Unlike the other methods, these five arguments are passed without orEmpty, so nulls
            // reach the repository unchanged.
            when (val result = favoriteListRepository.fetchFavoriteList(offset, count, sortType, sortOrder, unextFlag)) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> {
                    val error = toTaskError(result.value)
                    TaskResult.Failure(error)
                }
            }
        }
    }

    suspend fun deleteFavorite(favoriteId: String?): TaskResult<Any, TaskError> {
        return withContext(Dispatchers.IO) {
            // The Elvis operator turns a null success value into Unit so the non-null Any type
            // holds; a null value yields Success(Unit).
            when (val result = favoriteListRepository.deleteFavorite(favoriteId.orEmpty())) {
                is TaskResult.Success -> TaskResult.Success(result.value ?: Unit)
                is TaskResult.Failure -> {
                val error = toTaskError(result.value)
                TaskResult.Failure(error)
                }
            }
        }
    }

    suspend fun deleteFavoriteByContentId(contentId: String?): TaskResult<Any, TaskError> {
        return withContext(Dispatchers.IO) {
            // Removes by content id through removeFavorite, while deleteFavorite takes a favorite
            // id; the null handling and the Unit fallback match deleteFavorite.
            when (val result = favoriteListRepository.removeFavorite(contentId.orEmpty())) {
                is TaskResult.Success -> TaskResult.Success(result.value ?: Unit)
                is TaskResult.Failure -> {
                    val error = toTaskError(result.value)
                    TaskResult.Failure(error)
                }
            }
        }
    }
}
