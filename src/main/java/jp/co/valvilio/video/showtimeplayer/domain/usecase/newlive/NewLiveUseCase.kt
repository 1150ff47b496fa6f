/*
 * Wraps live-content repository calls so that all four run on the IO dispatcher and return a
 * TaskResult whose failure value is converted with toTaskError. A null content id is passed on as
 * an empty string. The list and play-info responses are passed through unchanged. The detail and
 * polling responses are first mapped into models. The only shared state is the repository, so the
 * methods can be called in any order.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.newlive

import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLiveContentModel
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLivePollingInfoModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveContentListResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLivePlayInfoResponse
import jp.co.valvilio.video.showtimeplayer.data.source.repository.INewLiveRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase class that provides the NewLive APIs
 */
class NewLiveUseCase(private val newLiveRepository: INewLiveRepository) : BaseUseCase() {

    /**
     * Get a list of contents
     */
    suspend fun getContentList(
        packId: String?,
        parentId: String?,
        page: Int?,
        pageSize: Int?
    ): TaskResult<NewLiveContentListResponse, TaskError> {
        // withContext moves the repository call off the caller's dispatcher, and the value of the
        // when block becomes the method's result.
        return withContext(Dispatchers.IO) {
            val result = newLiveRepository.getNewLiveContentList(packId, parentId, page, pageSize)
            when (result) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
            }
        }
    }

    /**
     * Get a detail info of a contents
     */
    suspend fun getDetailContentInfo(contentId: String?): TaskResult<ContentDetailInfoMultiModel?, TaskError> {
        return withContext(Dispatchers.IO) {
            // orEmpty turns a null contentId into "", so the repository always receives a non-null
            // String.
            when (val result = newLiveRepository.getNewLiveContent(contentId.orEmpty())) {
                is TaskResult.Success -> {
                    // The response's result is mapped in two steps, to NewLiveContentModel and
                    // then to ContentDetailInfoMultiModel; the nullable return type lets Success
                    // carry null.
                    val response = ContentDetailInfoMultiModel.fromNewLiveContent(NewLiveContentModel.mapFrom(result.value.result))

                    TaskResult.Success(response)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(result.value.toTaskError())
                }
            }
        }
    }

    /**
     * Get a play info of a content
     */
    suspend fun getPlayInfo(contentId: String?): TaskResult<NewLivePlayInfoResponse, TaskError> {
        return withContext(Dispatchers.IO) {
            // On success the play-info response is returned as received, with no mapping.
            val result = newLiveRepository.getNewLivePlayInfo(contentId.orEmpty())
            when (result) {
                is TaskResult.Success -> TaskResult.Success(result.value)
                is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
            }
        }
    }

    /**
     * Get the polling info of a content, with the server time attached
     */
    suspend fun getPollingInfo(contentId: String?, breakthroughFlag: Boolean): TaskResult<NewLivePollingInfoModel?, TaskError> {
        return withContext(Dispatchers.IO) {
            val result = newLiveRepository.getNewLivePollingInfo(contentId.orEmpty(), breakthroughFlag)
            // An if/else is used instead of when, so the else branch casts any non-Success result
            // to Failure.
            if (result is TaskResult.Success) {
                val data= NewLivePollingInfoModel.mapFrom(result.value.result)
                // If mapFrom yields null, serverTime is never set and Success(null) is returned; a
                // null serverTime is stored as "".
                data?.serverTime = result.value.serverTime?: ""
                TaskResult.Success(data)
            }
            else {
                TaskResult.Failure((result as TaskResult.Failure).value.toTaskError())
            }
        }
    }

}
