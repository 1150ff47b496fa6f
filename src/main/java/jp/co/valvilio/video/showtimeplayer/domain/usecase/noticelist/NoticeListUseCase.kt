/*
 * Loads the notice list from the information repository on the IO dispatcher and turns each item
 * into display data with a reformatted start time. Along the way it trims the stored read-ID list
 * so it keeps only IDs the server still returns. Read IDs live in shared preferences as one
 * comma-joined string: saveReadIdList writes that string and getReadIdList splits it back.
 * refreshInformation only turns off the repository's notification flag.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.noticelist

import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IInformationRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.adapter.NoticeListItemData
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class NoticeListUseCase(private val informationRepository: IInformationRepository) :
    BaseUseCase() {

    suspend fun getInformationList(): TaskResult<List<NoticeListItemData>, TaskError> =
        withContext(Dispatchers.IO) {
            return@withContext informationRepository
                .fetchInformationList()
                .fold(
                    {
                        // IDs from the server response, used below to decide which stored read IDs
                        // to keep.
                        val releaseIdList = it.map { item -> item.id }

                        // Remove read ID list items that no longer exist in server returned list
                        val readIdList = getReadIdList().toMutableList()
                        // Example: stored read IDs [a, b, c] and server IDs [b, c, d] leave [b,
                        // c]; d is not added because it has not been read.
                        readIdList.removeAll { !releaseIdList.contains(it) }

                        // The trimmed list is written back before the items are mapped, so the
                        // stored list shrinks even if every date fails to parse.
                        saveReadIdList(readIdList)

                        TaskResult.Success(
                            it.map { item ->
                                var showStartedAtDisplay = ""

                                // If parsing fails, the exception is recorded and the item is
                                // still built with an empty display time, so one bad date never
                                // drops a notice.
                                try {
                                    // Parses the server string with the seconds pattern, then
                                    // formats it with the shorter display pattern, so seconds are
                                    // dropped from what is shown.
                                    showStartedAtDisplay =
                                        DateFormat.format(
                                                DATE_FORMAT_DISPLAY,
                                                SimpleDateFormat(
                                                        DATE_FORMAT,
                                                        Locale.JAPAN,
                                                    )
                                                    .parse(item.showStartedAt),
                                            )
                                            .toString()
                                } catch (e: ParseException) {
                                    CrashlyticsHelper.recordException(e)
                                }

                                NoticeListItemData(
                                    item.id,
                                    item.name,
                                    item.comment,
                                    item.url,
                                    showStartedAtDisplay,
                                )
                            }
                        )
                    },
                    {
                        // On a repository failure the error is converted and returned at once, and
                        // the stored read-ID list is left as it was.
                        return@withContext TaskResult.Failure(it.toTaskError())
                    },
                )
        }

    fun getReadIdList(): List<String> {
        val readIdListString =
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).noticeReadIdList

        // This check is needed because splitting an empty string yields one empty element, which
        // would look like a read ID.
        return if (readIdListString.isEmpty()) {
            emptyList()
        } else {
            readIdListString
                .split(NOTICE_READ_ID_LIST_SEPARATOR)
        }
    }

    fun refreshInformation() {
        informationRepository.setNotificationEnabled(false)
    }

    fun saveReadIdList(list: List<String>) {
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
            .noticeReadIdList =
            if (list.isEmpty()) {
                ""
            } else {
                // The same separator that getReadIdList splits on, so a saved list reads back in
                // the same order.
                list.joinToString(NOTICE_READ_ID_LIST_SEPARATOR)
            }
    }

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd kk:mm:ss"
        private const val DATE_FORMAT_DISPLAY = "yyyy年MM月dd日 kk:mm"
        private const val NOTICE_READ_ID_LIST_SEPARATOR = ","
    }
}
