/*
 * Turns live chat actions (blocking, unblocking, listing blocked users, fetching chat and polling
 * info, reporting messages) into single calls that each make one repository request and return a
 * TaskResult. Success values are passed back unchanged. getLiveChatUserId works differently: it
 * reads the stored Valnora entity and may save the given model, then builds a formatted user ID
 * string from the result. No state is kept between calls beyond what the two repositories store.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.livechat

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatBlockUserListResult
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatBlockUserResult
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatInfoResult
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatPollingInfoResult
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatReportData
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatReportResult
import jp.co.valvilio.video.showtimeplayer.data.model.livechat.LiveChatUnblockUserResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ILiveChatRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IValnoraRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayValnoraModel
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.ReportedMessageData
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


/**
 * Wraps live chat and Valnora repository calls. Every repository call runs on the IO dispatcher,
 * and each failure value is converted with toTaskError so callers see a single error type.
 */
class LiveChatUseCase(
    private val liveChatRepository: ILiveChatRepository,
    private val valnoraRepository: IValnoraRepository
) : BaseUseCase() {

    /**
     * Compared by exact string equality in getLiveChatUserId, so only a user name of exactly
     * "guest" selects the transaction-based ID.
     */
    companion object {
        private const val VALNORA_GUEST = "guest"
    }

    /**
     * The result is nullable. Callers here turn a null entity into empty user name and transaction
     * strings.
     */
    private suspend fun fetchValnoraEntity(): ValnoraEntity? {
        return valnoraRepository.getValnoraEntity()
    }

    /**
     * Only getLiveChatUserId calls this, and only when the stored user name is empty and a model
     * was supplied.
     */
    private suspend fun saveValnoraModel(valnoraModel: PlayValnoraModel) {
        valnoraRepository.sendValnoraModel(valnoraModel)
    }

    suspend fun blockUser(
        userId: String,
        contentId: String,
        roomId: String,
        targetId: String,
        targetNickname: String
    ): TaskResult<LiveChatBlockUserResult, TaskError> {
        // The when covers both TaskResult cases, so the result is always either the repository's
        // success value or its failure converted with toTaskError.
        return withContext(Dispatchers.IO) {
            when (val blockUserResult = liveChatRepository.blockLiveChatUser(
                userId, contentId, roomId, targetId, targetNickname
            )) {
                is TaskResult.Success -> {
                    TaskResult.Success(
                        blockUserResult.value
                    )
                }

                is TaskResult.Failure -> {
                    TaskResult.Failure(
                        blockUserResult.value.toTaskError()
                    )
                }
            }
        }
    }


    /**
     * Only the user ID is sent. Whatever list the repository returns, including an empty one, is
     * passed back as the success value.
     */
    suspend fun getBlockUserList(
        userId: String
    ): TaskResult<LiveChatBlockUserListResult, TaskError> {
        return withContext(Dispatchers.IO) {
            when (val blockUserListResult = liveChatRepository.getLiveChatBlockUserList(
                userId
            )) {
                is TaskResult.Success -> {
                    TaskResult.Success(
                        blockUserListResult.value
                    )
                }

                is TaskResult.Failure -> {
                    TaskResult.Failure(
                        blockUserListResult.value.toTaskError()
                    )
                }
            }
        }
    }


    /**
     * The chat info is looked up by content ID alone.
     */
    suspend fun getLiveChatInfo(contentId: String): TaskResult<LiveChatInfoResult, TaskError> {
        return withContext(Dispatchers.IO) {
            when (val liveChatInfoResult = liveChatRepository.getLiveChatInfo(
                contentId
            )) {
                is TaskResult.Success -> {
                    TaskResult.Success(
                        liveChatInfoResult.value
                    )
                }

                is TaskResult.Failure -> {
                    TaskResult.Failure(
                        liveChatInfoResult.value.toTaskError()
                    )
                }
            }
        }
    }


    /**
     * Alias that delegates to getLiveChatPollingInfo, so it gives the same result with the same
     * dispatcher switch.
     */
    suspend fun getPollingInfo(contentId: String) = getLiveChatPollingInfo(contentId)

    suspend fun getLiveChatPollingInfo(
        contentId: String,
    ): TaskResult<LiveChatPollingInfoResult, TaskError> {
        return withContext(Dispatchers.IO) {
            when (val liveChatPollingInfoResult =
                liveChatRepository.getLiveChatPollingInfo(contentId)) {
                is TaskResult.Success -> {
                    TaskResult.Success(
                        liveChatPollingInfoResult.value
                    )
                }

                is TaskResult.Failure -> {
                    TaskResult.Failure(
                        liveChatPollingInfoResult.value.toTaskError()
                    )
                }
            }
        }
    }

    /**
     * The success type is nullable, so a null report result from the repository reaches the caller
     * as a Success holding null.
     */
    suspend fun reportBadBehavior(
        contentId: String,
        userId: String,
        nickname: String,
        data: ReportedMessageData
    ): TaskResult<LiveChatReportResult?, TaskError> {
        return withContext(Dispatchers.IO) {
            // Reporter fields come from the arguments and reported fields from the selected
            // message. The room ID is taken from data.channelId, and the numeric message ID is
            // sent as its string form.
            when (val apiResult = liveChatRepository.reportLiveChat(
                LiveChatReportData(
                    contentId = contentId,
                    sendbirdRoomId = data.channelId,
                    reporterSendbirdId = userId,
                    reporterSendbirdNickname = nickname,
                    reportedSendbirdId = data.userId,
                    reportedSendbirdNickname = data.userName,
                    reportedSendbirdMessageId = data.messageId.toString(),
                    reportedSendbirdMessage = data.message
                )
            )) {
                is TaskResult.Success -> {
                    TaskResult.Success(apiResult.value)
                }

                is TaskResult.Failure -> {
                    TaskResult.Failure(
                        apiResult.value.toTaskError()
                    )
                }
            }
        }
    }


    /**
     * Uses the stored Valnora user name, falling back to (and saving) the given model when none
     * is stored. Guest users are identified by their transaction instead.
     */
    suspend fun getLiveChatUserId(valnoraModel: PlayValnoraModel?): String {
        return withContext(Dispatchers.IO) {
            // The entity is fetched separately for each field, so this makes two repository reads.
            // A null entity or null field becomes an empty string.
            var userName = fetchValnoraEntity()?.userName ?: ""
            var transaction = fetchValnoraEntity()?.transaction ?: ""
            // An empty stored user name means nothing usable is stored, so both values are taken
            // from the model, even if a stored transaction exists.
            if (userName.isEmpty()) {
                // When the model is null, nothing is saved and both values end up empty, which
                // makes the method return an empty string.
                valnoraModel?.let {
                    saveValnoraModel(valnoraModel)
                }
                userName = valnoraModel?.userName ?: ""
                transaction = valnoraModel?.transaction ?: ""
            }

            var liveChatUserID = ""
            userName.let {
                // For example, user name "alice" gives ID "alice". User name "guest" with
                // transaction "T1" gives ID "T1".
                if (it != VALNORA_GUEST) {
                    liveChatUserID = userName
                } else {
                    liveChatUserID = transaction
                }
            }

            // An empty ID returns an empty string rather than a formatted one. For example, a
            // guest whose transaction is empty gets "".
            if (liveChatUserID.isNotEmpty()) {
                // The ID is inserted into the live_chat_user_id string resource, so the returned
                // text depends on that resource's format.
                StringUtils.getFormattedString(
                    R.string.live_chat_user_id,
                    liveChatUserID
                )
            } else {
                ""
            }
        }
    }

    /**
     * The whole target list goes to the repository in one call. There is a single success or
     * failure for the batch, not one per target.
     */
    suspend fun unblockUser(
        userId: String,
        targetIdList: List<String>
    ): TaskResult<LiveChatUnblockUserResult, TaskError> {
        return withContext(Dispatchers.IO) {
            when (val unblockUserResult = liveChatRepository.unblockLiveChatUsers(
                userId, targetIdList
            )) {
                is TaskResult.Success -> {
                    TaskResult.Success(
                        unblockUserResult.value
                    )
                }

                is TaskResult.Failure -> {
                    TaskResult.Failure(
                        unblockUserResult.value.toTaskError()
                    )
                }
            }
        }
    }
}
