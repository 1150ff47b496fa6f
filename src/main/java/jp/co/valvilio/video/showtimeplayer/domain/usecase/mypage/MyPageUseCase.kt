/*
 * Serves the my-page screen: the formatted user name, the extra service list, the
 * latest-information status, a notification flag, and logout. getUserName and getExtraServiceList
 * each call getMyPage(true) on their own, so every call makes its own repository request and no
 * result is kept between them. Logout reads the stored refresh token and hands it to
 * deletePairing. hasNewInformation is the only method that is not suspending, and it does not
 * switch dispatcher.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.mypage

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.mypage.AllianceOptionInfo
import jp.co.valvilio.video.showtimeplayer.data.model.pairing.DeletePairingResponse
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IInformationRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IMyPageRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IOauthPairingRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Use case behind the my-page screen. Each suspend call runs its repository work inside
 * withContext(Dispatchers.IO) and turns repository failures into TaskError through toTaskError, so callers
 * only ever see TaskResult<_, TaskError>.
 */
class MyPageUseCase (
    private val myPageRepository: IMyPageRepository,
    private val informationRepository: IInformationRepository,
    private val pairingRepository: IOauthPairingRepository
) : BaseUseCase() {
    suspend fun getUserName(): TaskResult<String, TaskError> {
        return withContext(Dispatchers.IO) {
            when (val response = myPageRepository.getMyPage(true)) {
                is TaskResult.Success -> {
                    // Only the userName field is used from the my-page response; the rest of the
                    // same response is dropped here, and getExtraServiceList requests it again.
                    val name = response.value.userName
                    // An empty name gives an empty string instead of the formatted resource, so
                    // the screen gets no text rather than a template with a blank name; a name
                    // such as "A" is inserted into R.string.my_page_username.
                    val formattedName = if (name.isNotEmpty()) {
                        StringUtils.getFormattedString(R.string.my_page_username, name)
                    } else {
                        ""
                    }
                    TaskResult.Success(formattedName)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(toTaskError(response.value))
                }
            }
        }
    }

    fun hasNewInformation(): Boolean  {
        // Returns the repository's notification-enabled flag as is, on the caller's thread,
        // without any fetch of its own.
        return informationRepository.isNotificationEnabled()
    }

    // ログアウト
    suspend fun logout(): TaskResult<DeletePairingResponse, TaskError> {
        return withContext(Dispatchers.IO) {
            //refreshTokenを使用して、ログアウトする必要があります
            val token = RTVSharedPreference
                .getOrCreateInstance(RTVApplication.context)
                .refreshToken

            when(val ret = pairingRepository.deletePairing(token)) {
                is TaskResult.Success -> {
                    // The deletion response is passed on unchanged; this method does nothing else
                    // on success.
                    TaskResult.Success(ret.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(toTaskError(ret.value))
                }
            }
        }
    }

    //マイページから追加サービス一覧を取得する
    suspend fun getExtraServiceList(): TaskResult<List<AllianceOptionInfo>, TaskError> {
        return withContext(Dispatchers.IO) {
            when(val ret = myPageRepository.getMyPage(true)) {
                is TaskResult.Success -> {
                    // The list is passed through as the repository returns it, so an empty list
                    // still counts as success.
                    TaskResult.Success(ret.value.extraServiceList)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(toTaskError(ret.value))
                }
            }
        }
    }

    //マイページ新着データ
    suspend fun updateLatestInformationItem(): TaskResult<Boolean, TaskError> {
        return withContext(Dispatchers.IO) {
            when(val ret = informationRepository.fetchInformationStatus()) {
                is TaskResult.Success -> {
                    // The Boolean from fetchInformationStatus is returned unchanged; its meaning
                    // is set by the repository.
                    TaskResult.Success(ret.value)
                }
                is TaskResult.Failure -> {
                    TaskResult.Failure(toTaskError(ret.value))
                }
            }
        }
    }
}
