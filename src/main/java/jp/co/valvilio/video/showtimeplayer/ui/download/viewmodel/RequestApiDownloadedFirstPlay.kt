/*
 * Reports a downloaded content's first play and then sends the next viewing log. On success it
 * passes the time stamp, and on failure it passes an empty string.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

internal suspend fun DownloadViewModel.requestApiDownloadedFirstPlay(
    contentId: String,
    timeStamp: String
) {
    when (downloadUseCase.fetchFirstPlay(contentId, timeStamp)) {
        is TaskResult.Success -> {
            val rtvSharedPreference = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
            // On success the time stamp is removed from the stored viewing-time-stamp map. The
            // map's string form is then written back under dl_viewing_date_time_stamp.
            val timeStampViewing = rtvSharedPreference.getViewingTimeStamps() as HashMap<String, String>
            if (timeStampViewing.containsKey(timeStamp)) {
                timeStampViewing.remove(timeStamp)
            }
            rtvSharedPreference.putString(
                "dl_viewing_date_time_stamp",
                timeStampViewing.toString()
            )
            sendNextViewingLog(timeStamp)
        }

        is TaskResult.Failure -> sendNextViewingLog("")
    }
}
