/*
 * Collects app-wide helpers that read device state, app metadata and stored preferences through
 * the application context held by RTVApplication. Picture-in-picture checks combine a system
 * feature lookup with an app-ops query. Content-info text is built by buildContentInfo passing
 * each part to appendPart, which shares a Ref.BooleanRef flag so dividers appear only between
 * non-empty parts. Token, UUID and version helpers read RTVSharedPreference or PackageManager on
 * each call, while getDeviceType caches its answer in deviceId for the life of the process. A
 * top-level DeviceUtils extension probes the DRM agent and maps any failure to a status string.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.obmelia.drmagent.DRMAgentException
import com.obmelia.drmagent.DRMError
import java.io.File
import java.io.UnsupportedEncodingException
import java.util.UUID
import jp.co.cyteria.rtvexoplayer.helper.MediaPlayerHelperDelegate
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.WebContent
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.enum_.RatingType
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.const_.Environment
import jp.co.valvilio.video.showtimeplayer.util.extension.getScreenSize
import jp.co.valvilio.video.showtimeplayer.util.extension.isBlankString
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlin.jvm.internal.Ref
import logging.AppLogger

object RTVUtils {

    /**
     * Cache for getDeviceType; empty means not computed yet, and once it is set this object never
     * recomputes it.
     */
    private var deviceId = ""

    /**
     * False below API 26, where picture-in-picture is not available; otherwise reports whether the
     * device declares the feature.
     */
    val isPictureInPictureSupported: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val packageManager = RTVApplication.context.packageManager
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        } else false

    /**
     * True only when the device supports picture-in-picture and the app-op for this app's uid and
     * package is MODE_ALLOWED; MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all give false.
     */
    val isPictureInPictureAllowed: Boolean
        get() {
            if (isPictureInPictureSupported) {
                val appOpsManager =
                    RTVApplication.context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                // From API 29 checkOpNoThrow is deprecated, so unsafeCheckOpNoThrow is used; both
                // return the mode instead of throwing when the op is denied.
                val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    appOpsManager.unsafeCheckOpNoThrow(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        android.os.Process.myUid(), RTVApplication.context.packageName
                    )
                } else {
                    appOpsManager.checkOpNoThrow(
                        AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        android.os.Process.myUid(), RTVApplication.context.packageName
                    )
                }
                return mode == AppOpsManager.MODE_ALLOWED
            }
            return false
        }

    /**
     * Appends a non-null, non-empty part, with the divider string before it unless it is the first
     * part written, and the shared flag carries that state across calls. For example, the parts
     * "A", null, "B" give "A", divider, "B".
     */
    private fun appendPart(
        isFirstWrite: Ref.BooleanRef,
        existingString: java.lang.StringBuilder,
        partToAdd: String?
    ) {
        if (partToAdd != null && partToAdd.isNotEmpty()) {
            if (!isFirstWrite.element)
                existingString.append(RTVApplication.context.getString(R.string.player_misc_divider))
            existingString.append(partToAdd)
            isFirstWrite.element = false
        }
    }

    /**
     * Returns true when the preferences were removed. API 24 and later use the platform call.
     * Older versions clear and commit the contents, then delete shared_prefs/<name>.xml under the
     * app data directory and return the result of that deletion. Any exception yields false.
     */
    fun deleteSharedPrefs(context: Context, name: String): Boolean {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.deleteSharedPreferences(name)
            } else {
                // Clearing and committing first also empties the in-memory SharedPreferences
                // instance that Android caches per name, which deleting the file alone would leave
                // populated.
                context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
                File(
                    File(context.applicationInfo.dataDir, "shared_prefs"),
                    "$name.xml"
                ).delete()
            }
        } catch (oops: Exception) {
            false
        }
    }

    /**
     * Generate a unique UUID for the user, or return their previously saved one.
     */
    fun getOrCreateUuid(): String {
        // A blank stored value triggers a new random UUID, which is persisted, so later calls
        // return the same value until the preference is cleared.
        if (RTVSharedPreference.getOrCreateInstance(RTVApplication.context).appUuid.isBlankString())
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).appUuid = UUID.randomUUID().toString()
        return RTVSharedPreference.getOrCreateInstance(RTVApplication.context).appUuid
    }

    /**
     * Builds an HTTP Basic authorization header value from the client credentials, encoded as
     * UTF-8 and then Base64.
     */
    fun createBasicAuthHeader(): String {
        var base64UserInfo: ByteArray? = null
        try {
            val utf8 = charset("UTF-8")
            val userInfo = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET"
            base64UserInfo = userInfo.toByteArray(utf8)
        } catch (exception: UnsupportedEncodingException) {
            CrashlyticsHelper.log(exception)
        }
        // Base64.DEFAULT ends the output with a newline, which must not appear inside a header
        // value.
        val base64 = Base64.encodeToString(base64UserInfo, Base64.DEFAULT)
        val base64trimmed = base64.substring(0, base64.length - 1) // remove newline
        return "Basic $base64trimmed"
    }

    /**
     * Maps true to "1", and both false and null to "0".
     */
    fun booleanToFlag(state: Boolean?): String {
        return (if (state == true) 1 else 0).toString()
    }

    // Returns the path segment that follows "content", or an empty string
    fun extractContentId(videoUrl: String?): String {
        videoUrl?.let {
            val pathSegments = it.split("/").dropLastWhile { it.isEmpty() }
            val contentIdIndex = pathSegments.indexOf("content") + 1
            return if (contentIdIndex > 1 && contentIdIndex < pathSegments.size)
                pathSegments[contentIdIndex] else ""
        }
        return ""
    }

    /**
     * Builds one line of content attributes joined by the divider string, in the order rating
     * text, season, language, minutes (only when inPlayer), then categories. Null or empty parts
     * are skipped without leaving an extra divider.
     */
    fun buildContentInfo(
        ratingId: String? = null,
        seasonId: String? = null,
        language: String? = null,
        duration: String? = null,
        categories: String? = null,
        hasDub: Boolean? = null,
        inPlayer: Boolean = true
    ): String {
        // Shared with appendPart so that only the first written part goes without a leading
        // divider.
        val isFirst = Ref.BooleanRef()
        isFirst.element = true

        // Make sure to keep order of fields: Rating, episode string, language, duration, genres

        val sb = java.lang.StringBuilder()

        // Map the rating id to its display text
        val ratingNum = RatingType.values().find { it.typeIdText == ratingId } ?: RatingType.NONE
        // An unknown or null ratingId falls back to RatingType.NONE, and its text is skipped if it
        // is null or empty.
        appendPart(isFirst, sb, ratingNum.typeText)

        //append episode
        appendPart(isFirst, sb, seasonId)
        //append language
        appendPart(isFirst, sb, language)

        if (inPlayer) {
            // The value is divided by 60 and zero-padded to two digits: "300" gives "05" and
            // "3725" gives "62", while null or non-numeric input gives "0".
            val minutes = duration?.toIntOrNull()?.let { String.format("%02d", it / 60) } ?: "0"
            appendPart(
                isFirst,
                sb,
                StringUtils.getFormattedString(R.string.content_info_attribute_minutes, minutes)
            )
        }

        // Categories are written inline rather than through appendPart so that the dubbed marker
        // follows them directly with no divider; without categories the marker is never shown.
        if (categories != null && categories.isNotEmpty()) {
            if (!isFirst.element)
                sb.append(RTVApplication.context.getString(R.string.player_misc_divider))
            sb.append(categories)
            if (hasDub == true)
                sb.append(RTVApplication.context.getString(R.string.player_has_dubbed))
            isFirst.element = false
        }
        return sb.toString()
    }

    /**
     * Returns one of three fixed codes, for phones, tablets, or devices flagged by the
     * isOtherDevice resource. The code is computed once and then served from deviceId.
     */
    fun getDeviceType(): String {
        if (deviceId.isEmpty()) {
            deviceId = if (DeviceUtils.isTablet(RTVApplication.context)) {
                // This flag is read only for tablets, so the third code requires both the tablet
                // check and the resource flag.
                val isOtherDevice = RTVApplication.context.resources.getBoolean(R.bool.isOtherDevice)
                if (isOtherDevice) {
                    AppLogger.d("Device is other")
                    "15"
                } else {
                    AppLogger.d("Device is tablet")
                    "14"
                }
            } else {
                AppLogger.d("Device is phone")
                "13"
            }
        }
        return deviceId
    }

    /**
     * False when resources or configuration is null, and also for portrait or undefined
     * orientation.
     */
    fun isLandscape(context: Context): Boolean {
        return context.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Returns true if there is a stored access token
     */
    fun hasStoredToken(): Boolean {
        return RTVSharedPreference.getOrCreateInstance(RTVApplication.context).accessToken.isNotEmpty()
    }

    /**
     * Requires both the access token and the refresh token to be non-empty.
     */
    fun hasStoredTokenAndId(): Boolean {
        return RTVSharedPreference.getOrCreateInstance(RTVApplication.context).run {
            accessToken.isNotEmpty() && refreshToken.isNotEmpty()
        }
    }

    /**
     * Returns the app's versionCode
     */
    fun getVersionCode(): Long {
        // API 28 and later expose the full long version code; earlier versions widen the int
        // field. Returns 0 when the package info cannot be read.
        getPackageInfo()?.let {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong()
        }
        return 0
    }

    /**
     * Returns the package info
     */
    private fun getPackageInfo(): PackageInfo? {
        // A NameNotFoundException is logged and turned into null, so callers fall back to 0 or an
        // empty string.
        return try {
            RTVApplication.context.packageManager.getPackageInfo(RTVApplication.context.packageName, PackageManager.GET_META_DATA)
        } catch (exception: PackageManager.NameNotFoundException) {
            CrashlyticsHelper.log(exception)
            null
        }
    }

    /**
     * Returns the app's versionName
     */
    fun getVersionName(): String {
        getPackageInfo()?.let {
            return it.versionName
        }
        return ""
    }

    /**
     * Fills in the full display size, including system decoration areas, through getRealSize; the
     * result stays 0×0 if the window manager or display is unavailable.
     */
    fun getRealScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        val defaultDisplay = windowManager?.defaultDisplay
        val screenSize = Point(0, 0)
        defaultDisplay?.getRealSize(screenSize)
        return screenSize
    }

    /**
     * Delegates to the getScreenSize extension on WindowManager, returning an empty Point when the
     * service is not a WindowManager.
     */
    fun getScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        return windowManager?.getScreenSize() ?: Point()
    }

    /**
     * The special pack id maps to a dedicated web constant; any other id is appended to the
     * content path.
     */
    fun buildContentUrl(contentId: String): String {
        return if (WebContent.NBA_PACK_ID.contentId.toString() == contentId) {
            Const.NBA_SPECIAL_WEB
        } else {
            "https://tv.video.example/content/$contentId"
        }
    }

    /**
    Returns string for user agent.
     */
    fun getUserAgent(): String {
        // The version name is appended directly, so when package info cannot be read only the
        // prefix with its trailing slash remains.
        return "VideoPlayer AndroidMobile/" + getVersionName()
    }

    /**
     * True when at least one activity can handle a view intent for the site URL; MATCH_ALL also
     * counts activities that are not defaults. A null context gives false.
     */
    fun canResolveTvUrl(context: Context?): Boolean {
        val packageManager = context?.packageManager
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.video.example"))
        val resolveInfoList = packageManager?.queryIntentActivities(
            intent,
            PackageManager.MATCH_ALL
        )
        return resolveInfoList != null && resolveInfoList.size > 0
    }

    /**
     * The web login that takes the temporary code from oauth/temporary_code.json and then opens
     * the given page (already URL-encoded) as the logged-in user.
     */
    fun getAutoLoginUrl(temporaryCode: String, encodedUrl: String): String =
        "${Const.URL_SCHEME}${Environment.URL_SUB_AUTH_API}${Const.URL_DOMAIN}/oauth/auto_login" +
            "?temporary_code=$temporaryCode&redirect_url=$encodedUrl"

    /**
     * Starts as true and stays true when the setting is missing; otherwise any positive stored
     * value counts as enabled.
     */
    fun isAutoTimeEnabled(context: Context?): Boolean {
        var autoTime = true
        try {
            autoTime = Settings.System.getInt(
                context?.contentResolver,
                Settings.Global.AUTO_TIME
            ) > 0
        } catch (e: Settings.SettingNotFoundException) {
            // Keep default value.
        }
        return autoTime
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun isNotificationEnabled(context: Context): Boolean {
        // Any exception while querying the notification manager is reported as disabled.
        return try {
            val manager = NotificationManagerCompat.from(context)
            manager.areNotificationsEnabled()
        } catch (e: Exception) {
            false
        }
    }
}

/**
 * The DRM support check before a download: empty when the DRM agent starts on this device,
 * DeviceUtils.NOT_SUPPORT_DEVICE when it reports the OS as not supported, and
 * DeviceUtils.DRMAGENT_INIT_ERROR when it fails for another reason.
 */
val DeviceUtils.isDRMCheck: String
    get() = try {
        // The returned agent is discarded; only whether creating it throws matters.
        MediaPlayerHelperDelegate.getDRMAgent(RTVApplication.context, false)
        ""
    } catch (e: Exception) {
        // The DRM error is taken from the exception itself or from its direct cause, so a wrapped
        // DRMAgentException is still recognized; anything else counts as an init error.
        val drmError = ((e as? DRMAgentException) ?: (e.cause as? DRMAgentException))?.drmError
        if (drmError == DRMError.OS_NOT_SUPPORTED) DeviceUtils.NOT_SUPPORT_DEVICE else DeviceUtils.DRMAGENT_INIT_ERROR
    }
