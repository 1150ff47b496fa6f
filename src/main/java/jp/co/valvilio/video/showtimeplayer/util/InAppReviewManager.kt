/*
 * Decides whether to show the Play in-app review prompt and records when it was shown. Launch
 * counts, genres seen and the last prompt time persist in RTVSharedPreference. The deeplink flag
 * and the current InAppReviewData live only in this singleton's memory, so setData and
 * setBootApplicationFromDeeplink must run before requestReview for it to use current values. A
 * prompt needs ten counted launches, a data flag backed by its stored flag, three months since the
 * last prompt, and a launch that did not start from a deeplink.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import jp.co.valvilio.video.showtimeplayer.util.tracking.TrackingEvent
import logging.AppLogger

object InAppReviewManager {

    /**
     * Each flag is paired in requestReview with a stored flag, so a flag set here never prompts on
     * its own.
     */
    data class InAppReviewData(
        val isByTakarazuka: Boolean = false,
        val isByPLG: Boolean = false,
        val isByAsiaDrama: Boolean = false,
        val isByVoiceActor: Boolean = false
    )

    private const val NUMBER_OF_THREE_MONTH = 3
    private const val NUMBER_OF_EXECUTION_CONDITIONS = 10

    private val sharedPreference = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)

    private var bootApplicationFromDeeplink: Boolean = false

    private var data: InAppReviewData = InAppReviewData()

    fun trackReviewPrompted(task: Task<*>) {
        // Stored as a millisecond string; requestReview parses it back with toLong and counts
        // months from it, so every prompt restarts the three-month wait.
        sharedPreference.inappReviewUpdateDate = DateUtils.getCurrentTimeMillis().toString()
        KarteTracking.trackEvent(TrackingEvent.InAppReviewEvent.REVIEW_PROMPTED.event, "", "")
    }

    fun setBootApplicationFromDeeplink(bootApplicationFromDeeplink: Boolean) {
        this.bootApplicationFromDeeplink = bootApplicationFromDeeplink
    }

    fun setData(data: InAppReviewData) {
        this.data = data
    }

    fun markGenreSelected(genreId: Int?) {
        when (genreId) {
            Genres.TAKARAZUKA.getGenreId() -> sharedPreference.inappReviewSawTakarazuka = true
            Genres.ASIADRAME.getGenreId() -> sharedPreference.inappReviewSawAsiadrama = true
            Genres.VOICEACTOR.getGenreId() -> sharedPreference.inappReviewSawVoiceactor = true
        }
    }

    fun requestReview(activity: Activity?) {
        // Launch in-app review flow
        val isRunCountValid =  sharedPreference.inappReviewApplicationRunCount == NUMBER_OF_EXECUTION_CONDITIONS
        val checkInAppReviewData = isRunCountValid && ((data.isByTakarazuka && sharedPreference.inappReviewSawTakarazuka)
                || (data.isByPLG && sharedPreference.inappReviewPurchaseCompletionStatus)
                || (data.isByAsiaDrama && sharedPreference.inappReviewSawAsiadrama)
                || (data.isByVoiceActor && sharedPreference.inappReviewSawVoiceactor))

        val previousUpdate = sharedPreference.inappReviewUpdateDate
        // An empty stored date means no prompt has been recorded yet, so there is no wait; a date
        // two months old gives 2, below 3, so there is no prompt.
        val checkMonth = checkInAppReviewData && (
            if (previousUpdate.isEmpty()) {
                true
            } else (DateUtils.getMonthsSince(previousUpdate.toLong()) >= NUMBER_OF_THREE_MONTH))

        if (isRunCountValid && checkInAppReviewData && checkMonth && !bootApplicationFromDeeplink) {
            val reviewManager: ReviewManager = ReviewManagerFactory.create(RTVApplication.context)
            val reviewTask = reviewManager.requestReviewFlow()
            reviewTask.addOnCompleteListener { task ->
                if (task.isSuccessful && activity != null) {
                    // task.result is the ReviewInfo from requestReviewFlow; the prompt time is
                    // saved when the launch task completes, whether it succeeded or failed.
                    reviewManager.launchReviewFlow(activity, task.result)
                        .addOnCompleteListener { trackReviewPrompted(it) }
                }
            } ?: AppLogger.debug("RTV start(): The activity cannot be executed because it is null.")
        }
    }

    fun incrementLaunchCount() {
        // Launches from a deeplink are not counted, just as requestReview never prompts on them.
        if (bootApplicationFromDeeplink) return

        if (sharedPreference.inappReviewApplicationRunCount < NUMBER_OF_EXECUTION_CONDITIONS) {
            sharedPreference.inappReviewApplicationRunCount = sharedPreference.inappReviewApplicationRunCount + 1
        }
    }

    enum class Genres(private val genreId: Int, private val genreName: String) {
        TAKARAZUKA(12, "宝塚"),
        PACIFICLEAGUE(95, "ぱ・リーグ"),
        ASIADRAME(4, "中国・台湾・タイドラマ"),
        VOICEACTOR(7, "声優"),
        NONE(-1, "");

        fun getGenreId(): Int {
            return genreId
        }

        companion object
    }
}
