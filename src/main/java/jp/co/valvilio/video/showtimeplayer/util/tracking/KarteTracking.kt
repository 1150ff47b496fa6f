/*
 * Builds JSONObject property maps and passes them to the KARTE SDK Tracker as view, identify or
 * track events. Every method puts its properties and calls Tracker inside one try block that
 * catches only JSONException and reports it through CrashlyticsHelper, so a failed put drops the
 * whole event instead of sending part of it. The object holds no state of its own. trackIdentify
 * reads the member id, the adult-display flag and the login state fresh on each call, so it
 * reports the values current at call time.
 */
package jp.co.valvilio.video.showtimeplayer.util.tracking

import androidx.core.app.NotificationManagerCompat

import io.karte.android.tracking.Tracker

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

import org.json.JSONException
import org.json.JSONObject

object KarteTracking {

    // screen params
    private const val TRACKING_NAME_GENRE_ID = "genre_id"
    /**
     * Property keys used in the JSON payloads. They must match the attribute names expected on the
     * analytics side.
     */
    private const val TRACKING_NAME_CATEGORY = "category"
    private const val TRACKING_NAME_TITLE = "title"
    private const val TRACKING_NAME_CONTENT_ID = "content_id"

    // common params
    private const val TRACKING_NAME_USER_ID = "user_id"
    private const val TRACKING_NAME_IS_LOGIN = "is_login"
    private const val TRACKING_NAME_ALLOW_PUSH = "allow_push"
    private const val TRACKING_NAME_IS_ADULT_DISPLAYED = "is_adult_displayed"
    private const val TRACKING_NAME_VALNORA_ID = "valnora_id"

    private const val TRACKING_NAME_DOWNLOAD = "download"

    private const val TRACKING_NAME_IN_APP_REVIEW = "and_reviewPrompted"

    // PLG
    private const val TRACKING_NAME_LIVE_INNING_INFO = "live_inning_info"
    private const val TRACKING_NAME_GAME_CODE = "game_code"

    private const val TRACKING_NAME_RESOLUTION = "resolution"

    /**
     * Tracking screen name
     */
    fun trackScreenName(
        screenName: AppScreenName.ScreenName,
        category: String = "",
        genreId: String = "",
        contentId: String = ""
    ) {
        // The title is always sent, even when empty, while category, genre and content id are left
        // out when empty rather than sent blank. For example, trackScreenName(HOME) sends view
        // "Home" with {"title":"ホーム"}.
        try {
            val properties = JSONObject()
            properties.put(TRACKING_NAME_TITLE, screenName.screenNameJP)
            if (category.isNotEmpty()) {
                properties.put(TRACKING_NAME_CATEGORY, category)
            }
            if (genreId.isNotEmpty()) {
                properties.put(TRACKING_NAME_GENRE_ID, genreId)
            }
            if (contentId.isNotEmpty()) {
                properties.put(TRACKING_NAME_CONTENT_ID, contentId)
            }
            Tracker.view(screenName.screenName, properties)
        } catch (e: JSONException) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Sends the user attributes as an identify event
     */
    fun trackIdentify(valnoraId: String) {
        // The stored member id is read from shared preferences and used only as a string; an empty
        // value means no user_id is sent.
        val userMemberId =
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
        // Login state is sent as the string "true" or "false", not as a JSON boolean.
        val isLogin = RTVUtils.hasStoredTokenAndId().toString()

        var isAllowPush: Boolean

        // Any exception from the notification check counts as push disabled, so the identify event
        // is still sent.
        try {
            val notificationManagerCompat = NotificationManagerCompat.from(
                RTVApplication.context
            )

            isAllowPush = notificationManagerCompat.areNotificationsEnabled()
        } catch (exception: Exception) {
            isAllowPush = false
        }

        // Because this comes from Boolean.toString it is always "true" or "false", so the
        // isNotEmpty check below always passes and allow_push is always present.
        val allowPush = isAllowPush.toString()

        val isAdultDisplayed = RTVSharedPreference.getOrCreateInstance(RTVApplication.context).adultDisplayed.toString()

        try {
            val properties = JSONObject()
            if (userMemberId.isNotEmpty()) {
                // The "m" prefix is added only when an id exists, so a bare "m" is never sent.
                properties.put(TRACKING_NAME_USER_ID, "m$userMemberId")
            }
            properties.put(TRACKING_NAME_IS_LOGIN, isLogin)

            if (allowPush.isNotEmpty()) {
                properties.put(TRACKING_NAME_ALLOW_PUSH, allowPush)
            }

            properties.put(TRACKING_NAME_IS_ADULT_DISPLAYED, isAdultDisplayed)

            // The valnora id comes from the caller and is left out when empty.
            if (valnoraId.isNotEmpty()) {
                properties.put(TRACKING_NAME_VALNORA_ID, valnoraId)
            }

            Tracker.identify(properties)
        } catch (e: JSONException) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * A finished download: its title, content id and resolution.
     */
    fun trackDownloadSpeed(title: String, contentId: String, resolution: String) {
        // Unlike trackEvent, all three fields are put even when empty, so the "download" event
        // always carries title, content_id and resolution keys.
        try {
            val properties = JSONObject()
            properties.put(TRACKING_NAME_TITLE, title)
            properties.put(TRACKING_NAME_CONTENT_ID, contentId)
            properties.put(TRACKING_NAME_RESOLUTION, resolution)
            Tracker.track(TRACKING_NAME_DOWNLOAD, properties)
        } catch (e: JSONException) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Tracking event
     */
    fun trackEvent(
        eventName: String,
        title: String,
        contentId: String
    ) {
        // Empty title or content id are left out. If both are empty, the event is sent with an
        // empty properties object under the given name.
        try {
            val properties = JSONObject()
            if (title.isNotEmpty()) {
                properties.put(TRACKING_NAME_TITLE, title)
            }

            if (contentId.isNotEmpty()) {
                properties.put(TRACKING_NAME_CONTENT_ID, contentId)
            }
            Tracker.track(eventName, properties)
        } catch (e: JSONException) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Tracking screen name
     */
    @JvmOverloads
    fun trackView(
        screenName: String,
        title: String,
        category: String = "",
        genreId: String = "",
        contentId: String = ""
    ) {
        // Works like trackScreenName but takes a free-form view name and title. @JvmOverloads
        // generates Java overloads that drop the trailing defaulted parameters from right to left.
        try {
            val properties = JSONObject()
            properties.put(TRACKING_NAME_TITLE, title)
            if (category.isNotEmpty()) {
                properties.put(TRACKING_NAME_CATEGORY, category)
            }
            if (genreId.isNotEmpty()) {
                properties.put(TRACKING_NAME_GENRE_ID, genreId)
            }
            if (contentId.isNotEmpty()) {
                properties.put(TRACKING_NAME_CONTENT_ID, contentId)
            }
            Tracker.view(screenName, properties)
        } catch (e: JSONException) {
            CrashlyticsHelper.recordException(e)
        }
    }
}
