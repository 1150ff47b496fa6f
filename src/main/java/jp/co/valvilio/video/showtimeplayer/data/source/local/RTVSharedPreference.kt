/*
 * Keeps the app's small persistent settings, session tokens and flags in one private
 * SharedPreferences file, reached through a lazily created singleton from getOrCreateInstance.
 * Each property getter reads its own key with a fixed fallback, and every setter except
 * castVolume's goes through putBoolean, putInt or putString. Those helpers first copy the new
 * value to a Firebase Crashlytics custom key named "spdb/<key>" and then write it with a
 * synchronous commit; keys in SECRET_KEYS are stored as given but copied as an empty string.
 * String reads and all writes catch exceptions and pass them to CrashlyticsHelper.recordException,
 * returning a default or false instead of throwing. Viewing time stamps are saved as one
 * HashMap.toString string and parsed back into a map on each read.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleTeam
import jp.co.valvilio.video.showtimeplayer.data.enums.PlayAttribute
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.SeekSetValue
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange

/**
 * Only the companion can construct this class, and it does so only when no instance is cached, so
 * the Context from the first getOrCreateInstance call is the one kept. Every property accessor
 * still goes back through getOrCreateInstance(context), which returns that same cached instance.
 */
class RTVSharedPreference private constructor(private val context: Context) {

    /**
     * Opened once per instance with MODE_PRIVATE, so the file is private to the app; every read
     * and write in the class goes through this handle.
     */
    private val dataStorage: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    // region adult
    var adultDisplayed: Boolean
        get() = getOrCreateInstance(context).dataStorage.getBoolean(ADULT_DISPLAYED, false)
        set(value) = getOrCreateInstance(context).putBoolean(ADULT_DISPLAYED, value)

    /**
     * Unlike adultDisplayed this defaults to true, so on a fresh install the dialog flag reads as
     * set until something stores false.
     */
    var adultDisplayedDialog: Boolean
        get() = getOrCreateInstance(context).dataStorage.getBoolean(ADULT_DISPLAYED_DIALOG, true)
        set(value) = getOrCreateInstance(context).putBoolean(ADULT_DISPLAYED_DIALOG, value)
    // endregion

    // region Auto Play
    var autoPlay: Boolean
        get() = getOrCreateInstance(context).dataStorage.getBoolean(PLAYER_SETTING_AUTO_PLAY, false)
        set(value) = getOrCreateInstance(context).putBoolean(PLAYER_SETTING_AUTO_PLAY, value)
    // endregion

    // region wifi setting
    var wifiOnlyDownload: Boolean
        get() = getOrCreateInstance(context).dataStorage.getBoolean(WIFI_ONLY_DOWNLOAD, true)
        set(value) = getOrCreateInstance(context).putBoolean(WIFI_ONLY_DOWNLOAD, value)
    // endregion

    // region cast
    var castInitialized: Boolean
        get() = getOrCreateInstance(context).dataStorage.getBoolean(CAST_IS_INITIALIZED, false)
        set(value) = getOrCreateInstance(context).putBoolean(CAST_IS_INITIALIZED, value)

    var castMute: Boolean
        get() = getOrCreateInstance(context).dataStorage.getBoolean(CAST_MUTE, false)
        set(value) = getOrCreateInstance(context).putBoolean(CAST_MUTE, value)

    /**
     * Read through getStringWithDefault, so an unset or unreadable value yields
     * BitrateRange.AUTO.rtvFilterName; settingBitrate and mobileBitrate use the same fallback
     * under their own keys.
     */
    var castSettingBitrate: String
        get() = getOrCreateInstance(context).getStringWithDefault(
            PLAYER_CAST_SETTING_BITRATE, BitrateRange.AUTO.rtvFilterName
        )
        set(value) {
            // The Boolean returned by putString is not passed on, so callers of this setter cannot
            // see whether the commit succeeded.
            getOrCreateInstance(context).putString(PLAYER_CAST_SETTING_BITRATE, value)
        }

    /**
     * SharedPreferences has no double type, so the Double is stored as its 64 raw bits in a Long
     * slot; for example 0.5 is written as 0x3FE0000000000000, and Double.fromBits turns that back
     * into exactly 0.5.
     */
    var castVolume: Double
        get() {
            val pref = getOrCreateInstance(context)
            return try {
                // A missing key gives the default 0L, whose bits decode to 0.0, so an unset volume
                // reads as 0.0 rather than -1.0.
                return Double.fromBits(pref.dataStorage.getLong(CAST_VOLUME, 0))
            } catch (e: Exception) {
                // Reached when getLong throws, for instance with ClassCastException if the key
                // holds a value of another type; the getter then returns -1.0 instead of
                // propagating the exception.
                CrashlyticsHelper.recordException(e)
                return -1.0
            }
        }
        set(value) {
            val pref = getOrCreateInstance(context)
            try {
                // Writes directly because no put helper takes a Long, but keeps the helpers'
                // order: first set the "spdb/cast_volume" Crashlytics key to the Double, then
                // commit.
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("spdb/$CAST_VOLUME", value)
                // doubleToRawLongBits keeps the exact bit pattern, including any NaN payload, so
                // fromBits in the getter returns an identical value.
                pref.dataStorage.edit().putLong(CAST_VOLUME, java.lang.Double.doubleToRawLongBits(value)).commit()
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
    var castIntroduction: Boolean
        get() = getOrCreateInstance(context).dataStorage.getBoolean(CAST_INTRODUCTION, false)
        set(value) = getOrCreateInstance(context).putBoolean(CAST_INTRODUCTION, value)

    /**
     * Defaults to true, so seeking on cast content counts as allowed until false is stored.
     */
    var canSeekCastContent: Boolean
        get() = getOrCreateInstance(context).dataStorage.getBoolean(CAN_SEEK_CAST_CONTENT, true)
        set(value) = getOrCreateInstance(context).putBoolean(CAN_SEEK_CAST_CONTENT, value)
    // endregion

    // region Token and update setting
    var refreshToken: String
        get() = getOrCreateInstance(context).getStoredString(REFRESH_TOKEN)
        set(value) {
            getOrCreateInstance(context).putString(REFRESH_TOKEN, value)
        }

    /**
     * Both tokens are read with getStoredString, so an absent token comes back as an empty string
     * and never as null; that empty string is also what clearSessionTokens writes.
     */
    var accessToken: String
        get() = getOrCreateInstance(context).getStoredString(ACCESS_TOKEN)
        set(value) {
            getOrCreateInstance(context).putString(ACCESS_TOKEN, value)
        }

    /**
     * clearSessionTokens does not touch this key, so the last stored token type is still there
     * after a session clear.
     */
    var tokenType: String
        get() = getOrCreateInstance(context).getStoredString(TOKEN_TYPE)
        set(value) {
            getOrCreateInstance(context).putString(TOKEN_TYPE, value)
        }
    // #endregion

    fun clearSessionTokens() {
        // The clear writes empty strings through putString instead of removing the keys; because
        // getStoredString also turns a missing key into "", readers get the same result either
        // way. All three keys are in SECRET_KEYS, so their Crashlytics copies are blanked as well.
        accessToken = ""
        refreshToken = ""
        (getOrCreateInstance(context)).putString(CRYPT_SECRET_KEY_FOR_EXCEPTIONAL_CASE, "")
    }

    /**
     * Deletes one per-item entry whose key is TRACK_DOWNLOAD_TIME, then "_", then the given key;
     * for key "42" that is "track_download_speed_42". Removing a key that was never stored changes
     * nothing.
     */
    fun removeTrackDownloadTime(key: String) {
        val editor = dataStorage.edit()
        editor.remove("${TRACK_DOWNLOAD_TIME}_$key")
        // Unlike the put helpers, this step sets no Crashlytics key, catches no exception and does
        // not pass the commit result back.
        editor.commit()
    }

    /**
     * Returns "" when the key is missing, when the stored value is null, or when getString throws,
     * for example with ClassCastException because the key holds a non-String. String properties
     * built on it therefore never see null.
     */
    fun getStoredString(key: String): String {
        return try {
            dataStorage.getString(key, "") ?: ""
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
            return ""
        }
    }

    /**
     * Same contract as getStoredString, but with a fallback the caller chooses. defaultValue is
     * returned when the key is absent, the stored value is null, or the read throws; for example
     * userRatingType passes "18" and gets "18" on a fresh install.
     */
    fun getStringWithDefault(key: String, defaultValue: String): String {
        // Set to the fallback up front, so when the catch branch runs the method still returns
        // defaultValue unchanged.
        var result = defaultValue
        try {
            result = dataStorage.getString(key, defaultValue) ?: defaultValue
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
        return result
    }

    /**
     * Sets the Crashlytics custom key "spdb/<key>" before writing, so a later crash report carries
     * the last value the app tried to store even if the write then fails. commit writes
     * synchronously, which is why the lint check that prefers apply is suppressed.
     */
    @SuppressLint("ApplySharedPref")
    fun putInt(key: String, value: Int) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("spdb/$key", value)
            val editor = (dataStorage.edit())
            editor.putInt(key, value).commit()
        } catch (e: Exception) {
            // Any exception from Crashlytics or the editor ends the write here and is passed to
            // CrashlyticsHelper.recordException; the caller gets no signal.
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Same write-and-mirror pattern as putInt, for Boolean values.
     */
    @SuppressLint("ApplySharedPref")
    fun putBoolean(key: String, value: Boolean) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("spdb/$key", value)
            val editor = (dataStorage.edit())
            editor.putBoolean(key, value).commit()
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Unlike putInt and putBoolean, this returns commit's result: true when the write reached
     * storage, false when it did not, and false when an exception was caught.
     */
    @SuppressLint("ApplySharedPref")
    fun putString(key: String, value: String?): Boolean {
        // For keys in SECRET_KEYS the Crashlytics copy is always "", whatever the value; for other
        // keys a null value is copied as "".
        return try {
            // Secret values are not sent to crash reports
            FirebaseCrashlytics.getInstance()
                .setCustomKey("spdb/$key", if (key in SECRET_KEYS) "" else value ?: "")
            val editor = (dataStorage.edit())
            // Passing null to SharedPreferences.Editor.putString removes the key, so a later read
            // falls back to that property's default.
            editor.putString(key, value).commit()
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
            false
        }
    }

    /**
     * Holds the cached singleton, its factory methods and every key string used in the file.
     */
    companion object {
        /**
         * Null until the first getOrCreateInstance call and never set back to null afterwards.
         */
        private var instance: RTVSharedPreference? = null

        /**
         * Returns the cached instance and builds one only when none exists; a Context passed on a
         * later call is ignored. The local copy lets Kotlin smart-cast the result to a non-null
         * type.
         */
        fun getOrCreateInstance(context: Context): RTVSharedPreference {
            var preference = instance
            if (preference == null) {
                preference = RTVSharedPreference(context)
                instance = preference
            }
            return preference
        }

        /**
         * Alias for getOrCreateInstance with identical behaviour.
         */
        fun getInstance(context: Context): RTVSharedPreference = getOrCreateInstance(context)

        /**
         * Name of the preferences file. This string and every key string below refer to data
         * already saved on devices, so changing one, misspelled ones included, leaves old values
         * unread and their readers fall back to defaults.
         */
        private const val FILE_NAME: String = "rakuten"
        private const val YEAR: String = "year"
        private const val DAY: String = "day"
        private const val HOUR: String = "hour"
        private const val MINUTE: String = "minute"
        private const val SECOND: String = "second"
        private const val RESOLUTION: String = "resolution"
        private const val SETTING_PLAY_SPEED: String = "SETTING_PLAY_SPEED"
        private const val MEMBER_ID: String = "member_id"
        private const val MEMBER_TYPE: String = "member_type"
        private const val REFRESH_TOKEN: String = "refresh_token"
        private const val ACCESS_TOKEN: String = "access_token"
        private const val TOKEN_TYPE: String = "token_type"
        private const val EXPIRES_IN: String = "expires_in"
        private const val AUTH: String = "auth"
        private const val HASH: String = "hash"
        private const val EPISODE_CODE: String = "episodeCode"
        private const val CONTENT_ID: String = "content_id"
        private const val LOCAL_ASSET_ID: String = "local_asset_id"
        private const val LICENSE_CODE: String = "license_code"
        private const val ITEM_ID: String = "item_id"
        private const val FILE_CODE: String = "file_code"
        private const val UNEXT_ID: String = "unext_id"
        private const val SEARCH_DISPLAY_TYPE: String = "search_display_type"
        private const val LOG: String = "log"
        private const val ADULT_FLAG: String = "adultFlag"
        private const val ADULT_DISPLAYED: String = "adult_displayed"
        private const val ADULT_DISPLAYED_DIALOG: String = "adult_displayed_dialog"
        private const val ENCRYPT_MEMBER_ID: String = "encrypt_member_id"

        private const val USER_RATING_TYPE: String = "user_rating_type"

        private const val NO_CONVERSION_RATING_TYPE: String = "no_conversion_rating_type"

        private const val AUTO_TWEET_SETTING: String = "AUTO_TWEET_SETTING"
        private const val TIME_SERVER: String = "TIME_SERVER"
        private const val TIME_OFFSET: String = "time_offset"

        private const val SHOW_SHARE_DIALOG_WHEN_PLAYBACK_ENDED =
            "show_share_dialog_when_playback_ended"

        /**
         * Player
         */
        private const val CONTENT_DETAIL_INFORMATION_LIST: String =
            "content_detail_information_list"

        private const val POSITION_VIDEO_PLAYING: String = "posion_video_playing"
        private const val LOGIN_USER_SEQUENTIAL_ID: String = "LOGIN_USER_SEQUENTIAL_ID"
        private const val PLAY_HISTORY_LIST: String = "play_history_list"
        private const val PLAY_HISTORY_UPDATE_REQUIRED: String = "play_history_update_required"

        // Settings
        private const val PLAYER_SETTING_LANG: String = "player_setting_lang"
        private const val PLAYER_SETTING_LIVE_CONDITION_LANG: String =
            "player_setting_live_condition_lang"
        private const val PLAYER_SETTING_MULTI_AUDIO_TRACK = "player_setting_multi_audio_track"
        private const val PLAYER_SETTING_AUTO_PLAY = "player_setting_auto_play"

        // Alert setting
        private const val WIFI_ALERT = "wifi_alert"

        private const val CHECKED_WIFI_ALERT = "checked_wifi_alert"
        private const val WIFI_ONLY_DOWNLOAD = "wifi_only_dl"
        private const val PUSH_SETTING = "push_setting"
        private const val CLOSED_JACK_DISPLAY = "closed_jack_display"
        private const val NOTIFICATION_PERMISSION_OPEN = "notification_permission_open"

        // Bitrate setting
        private const val PLAYER_SETTING_BITRATE: String = "player_setting_bitrate"
        private const val PLAYER_SETTING_MOBILE_BITRATE: String = "player_setting_mobile_bitrate"
        private const val PLAYER_CAST_SETTING_BITRATE: String = "player_cast_setting_bitrate"

        // Playback Rate
        private const val PLAYER_PLAYBACK_RATE: String = "player_palyback_rate"
        private const val SAVED_VERSION_CODE = "saved_version_code"

        // live chat
        private const val LIVE_CHAT_OPEN = "live_chat_open"

        private const val DL_SERVICE_RETRY_COUNT: String = "dl_service_retry_count"
        /**
         * Used only as a prefix: removeTrackDownloadTime adds "_" and a caller key to it, so each
         * item has its own entry.
         */
        private const val TRACK_DOWNLOAD_TIME: String = "track_download_speed"

        private const val SEEK_SETTING_VALUE: String = "seek_value_setting"

        private const val APP_UUID = "app_uuid"

        private const val SHOW_TUTORIAL_FLG = "show_tutorial_flg"

        // First Showing Tutorial Setting
        private const val FIRST_SHOWING_TUTORIAL_FLG = "first_showing_tutorial_flg"

        // Download Continuation Setting
        private const val DOWNLOAD_CONTINUATION_FLG = "download_continuation_flg"

        private const val PLAY_MODEL_TYPE = "PLAY_MODEL_TYPE"

        // Player test setting
        private const val PLAYER_DEBUG_DISPLAY = "player_debug_display"
        private const val DEBUG_PLAYER_SETTING = "debug_player_setting"
        private const val DEBUG_PLAYER_VISUAL_ON = "debug_player_visual_on"
        private const val DEBUG_PLAYER_INSIDE_SECURE = "debug_player_inside_secure"
        private const val DEBUG_QA_DIRECTORY = "debug_qa_directory"

        // QA PROXY SETTINGS
        private const val PLAYER_QA_PROXY_ADDR = "player_qa_proxy_addr"
        private const val PLAYER_QA_PROXY_PORT = "player_qa_proxy_port"
        private const val PLAYER_QA_PROXY_USER = "player_qa_proxy_user"
        private const val PLAYER_QA_PROXY_PASS = "player_qa_proxy_pass"

        private const val NBA_FILTER_SELECT_FIRST_TEAM = "nba_filter_select_first_team"
        private const val NBA_FILTER_SELECT_SECOND_TEAM = "nba_filter_select_second_team"
        private const val NBA_FILTER_SELECT_CONTENT_TYPE = "nba_filter_select_content_type"

        private const val NEED_CALL_DELETE_WEBAPI_CAUSED_BY_UPDATE_DB =
            "need_call_delete_webapi_caused_by_update_db"

        // Jack Result data
        private const val JACK_RESULT_DATA = "jack_result_data"

        private const val DOWNLOAD_DELETE_BY_UPDATE = "download_delete_by_update"
        private const val DOWNLOAD_DIFF_DELETE_BY_UPDATE = "download_diff_delete_by_update"
        private const val DELETE_ALL_VO_DOWNLOAD_FILE_COMPLETE =
            "delete_all_vo_download_file_complete"

        /**
         * Holds the viewing time stamp map as one string in HashMap.toString form;
         * addViewingTimeStamp writes it and getViewingTimeStamps parses it.
         */
        private const val DL_VIEWING_DATE_TIME_STAMP = "dl_viewing_date_time_stamp"

        private const val APP_PROCESS_ID = "app_process_id"

        private const val CAST_INTRODUCTION = "cast_introduction"
        private const val CAST_IS_INITIALIZED = "cast_is_initialized"
        private const val CAST_MUTE = "cast_mute"
        /**
         * Holds a Long made of raw Double bits rather than a float or a string; castVolume encodes
         * and decodes it.
         */
        private const val CAST_VOLUME = "cast_volume"
        private const val CAN_SEEK_CAST_CONTENT = "CAN_SEEK_CAST_CONTENT"

        private const val DOWNLOAD_FILTER = "download_filter"

        private const val STREAMING_PLAY: String = "streaming_play"

        private const val PURCHASE_RENTAL: String = "purchase_rental"
        private const val PURCHASE_SUPPORT_ANDROID: String = "purchase_rating_android"
        private const val PURCHASE_SUPPORT_CHROMECAST: String = "purchase_support_chromecast"
        private const val PURCHASE_LIVE: String = "purchase_live"

        private const val PURCHASE_BUY_MOVIES: String = "purchase_buy_movies"
        private const val PURCHASE_MONTHLY_SERVICE: String = "purchase_monthly_service"
        private const val PURCHASE_DOWNLOADABLE: String = "purchase_downloadable"
        private const val PURCHASE_VIEWABLE: String = "purchase_viewable"

        // TopActivity Page
        private const val TOP_LAST_SELECT_PAGE: String = "top_last_select_page"

        private const val FROM_MAIN: String = "from_main"

        // PL Team
        private const val PL_SCOREBOARD_DISPLAY = "pl_scoreboard_display"
        private const val PL_SCHEDULE_SELECTED_TEAM = "pl_schedule_selected_team"
        private const val PL_SCHEDULE_CALENDAR = "pl_schedule_calendar"
        private const val FLAG_FREE_FILM = "FLAG_FREE_FILM"

        private const val BACK_SETTING = "back_setting"
        private const val ID_BACK_DETAIL = "id_back_detail"

        private const val SEARCH_HISTORY_WORDS = "search_history_words"

        // auth failed alert
        private const val AUTH_ERROR_DIALOG = "auth_error_dialog"

        private const val AUTH_AGE = "auth_age"
        private const val BITRATE_RANGE_LABEL = "BITRATE_RANGE_LABEL"

        // pl paleague contenttype
        private const val PALEAGUE_FILTER_SELECT_FIRST_TEAM = "paleague_filter_select_first_team"
        private const val PALEAGUE_FILTER_SELECT_SECOND_TEAM = "paleague_filter_select_second_team"
        private const val PALEAGUE_FILTER_SELECT_CONTENT_TYPE = "paleague_filter_select_content_type"

        /**
         * Cleared by clearSessionTokens and listed in SECRET_KEYS, so its value never reaches a
         * Crashlytics key.
         */
        private const val CRYPT_SECRET_KEY_FOR_EXCEPTIONAL_CASE = "EXCEPTIONAL_PARAM"

        private const val NOTICE_READ_ID_LIST = "notice_read_id_list"
        private const val ADS_IS_SHOW = "ads_is_show"

        // inapp review
        private const val INAPP_REVIEW_APPLICATION_RUN_COUNT =
            "inapp_review_application_run_count"
        private const val INAPP_REVIEW_SAW_ASIADRAMA = "inapp_review_saw_asiadrama"
        private const val INAPP_REVIEW_SAW_TAKARAZUKA = "inapp_review_saw_takarazuka"
        private const val INAPP_REVIEW_SAW_VOICEACTOR = "inapp_review_saw_voiceactor"
        private const val INAPP_REVIEW_OPEN_DATE = "inapp_review_update_date"
        private const val INAPP_REVIEW_PURCHASE_COMPLETION_STATUS_PLG =
            "inapp_review_purchase_completion_status_plg"

        private const val NEWEST_ALERT_ID = "newest_alert_id"
        private const val HAS_UNREAD_INFORMATION_LIST = "has_unread_information_list"
        private const val LATEST_INFORMATION_ID = "latest_information_id"

        private const val TRAILER = "trailer"
        private const val ADULT_HIDE_CAUTION_FLG = "adult_hide_caution_flg"

        /**
         * These keys are masked in putString's crash-report keys. Their stored values are kept as
         * they are.
         */
        private val SECRET_KEYS = setOf(
            ACCESS_TOKEN,
            REFRESH_TOKEN,
            PLAYER_QA_PROXY_PASS,
            CRYPT_SECRET_KEY_FOR_EXCEPTIONAL_CASE
        )

    }
    // region player settings
    var playHistoryList: String
        get() = (getOrCreateInstance(context)).getStringWithDefault(PLAY_HISTORY_LIST, "")
        set(value) {
            (getOrCreateInstance(context)).putString(PLAY_HISTORY_LIST, value)
        }

    var multiAudioTrack: String
        get() = (getOrCreateInstance(context))
            .getStringWithDefault(PLAYER_SETTING_MULTI_AUDIO_TRACK, "")
        set(value) {
            (getOrCreateInstance(context)).putString(
                PLAYER_SETTING_MULTI_AUDIO_TRACK, value)
        }

    /**
     * Stored as an Int code, and an unset value reads as PlayAttribute.DUB.type. This getter calls
     * getInt directly, so unlike the string properties a stored value of another type makes it
     * throw instead of falling back.
     */
    var settingLang: Int
        get() = (getOrCreateInstance(context))
            .dataStorage.getInt(PLAYER_SETTING_LANG, PlayAttribute.DUB.type)
        set(value) = (getOrCreateInstance(context)).putInt(PLAYER_SETTING_LANG, value)

    var plScheduleCalendar : String
        get() = (getOrCreateInstance(context)).getStringWithDefault(PL_SCHEDULE_CALENDAR, "")
        set(value) {
            (getOrCreateInstance(context)).putString(PL_SCHEDULE_CALENDAR, value)
        }

    /**
     * Same Int scheme as settingLang but defaults to PlayAttribute.JAPANESE.type, so the two
     * language settings start out with different values.
     */
    var liveConditionLang: Int
        get() = (getOrCreateInstance(context))
            .dataStorage.getInt(PLAYER_SETTING_LIVE_CONDITION_LANG, PlayAttribute.JAPANESE.type)
        set(value) = (getOrCreateInstance(context)).putInt(PLAYER_SETTING_LIVE_CONDITION_LANG, value)
    // endregion

    var playHistoryUpdateRequired: Boolean
        get() = (getOrCreateInstance(context))
            .dataStorage.getBoolean(PLAY_HISTORY_UPDATE_REQUIRED, false)
        set(value) = (getOrCreateInstance(context)).putBoolean(PLAY_HISTORY_UPDATE_REQUIRED, value)

    /**
     * A string flag that reads as "1" until written, whereas purchaseSupportChromecast below reads
     * as "".
     */
    var purchaseViewable: String
        get() = (getOrCreateInstance(context)).getStringWithDefault(PURCHASE_VIEWABLE, "1")
        set(value) {
            (getOrCreateInstance(context)).putString(PURCHASE_VIEWABLE, value)
        }

    var purchaseSupportChromecast: String
        get() = (getOrCreateInstance(context))
            .getStringWithDefault(PURCHASE_SUPPORT_CHROMECAST, "")
        set(value) {
            (getOrCreateInstance(context)).putString(PURCHASE_SUPPORT_CHROMECAST, value)
        }

    var checkedWifiAlert: Boolean
        get() = (getOrCreateInstance(context)).dataStorage.getBoolean(CHECKED_WIFI_ALERT, false)
        set(value) = (getOrCreateInstance(context)).putBoolean(CHECKED_WIFI_ALERT, value)

    /**
     * Kept apart from settingBitrate under its own key with the same AUTO fallback, so the two can
     * differ.
     */
    var mobileBitrate: String
        get() = (getOrCreateInstance(context))
            .getStringWithDefault(PLAYER_SETTING_MOBILE_BITRATE, BitrateRange.AUTO.rtvFilterName)
        set(value) {
            (getOrCreateInstance(context)).putString(PLAYER_SETTING_MOBILE_BITRATE, value)
        }

    /**
     * The setter stores whatever Int it is given; only the getter applies the remapping below.
     */
    var seekValue: Int
        get() {
            // Reads through this instance's dataStorage instead of getOrCreateInstance(context);
            // because the companion caches the only instance it builds, both reach the same store.
            val value = dataStorage.getInt(SEEK_SETTING_VALUE, 0)
            // Zero or any negative value, including the 0 returned for an unset key, maps to
            // SeekSetValue.SeekValue10.value; a stored 30 reads as 30, while a stored 0 or -5
            // reads as the SeekValue10 value.
            return if (value<=0) SeekSetValue.SeekValue10.value else value
        }
        @SuppressLint("ApplySharedPref")
        set(value) = (getOrCreateInstance(context)).putInt(SEEK_SETTING_VALUE, value)

    /**
     * Defaults to the string "18" when unset. noConversionRatingType below has the same default
     * but its own key, so writing one leaves the other unchanged.
     */
    var userRatingType: String
        get() = (getOrCreateInstance(context))
            .getStringWithDefault(USER_RATING_TYPE, "18")
        set(value) {
            (getOrCreateInstance(context)).putString(USER_RATING_TYPE, value)
        }

    var noConversionRatingType: String
        get() = (getOrCreateInstance(context))
            .getStringWithDefault(NO_CONVERSION_RATING_TYPE, "18")
        set(value) {
            (getOrCreateInstance(context)).putString(NO_CONVERSION_RATING_TYPE, value)
        }

    /**
     * ENCRYPT_MEMBER_ID is not in SECRET_KEYS, so each write also copies the full value to the
     * "spdb/encrypt_member_id" Crashlytics key.
     */
    var encryptMemberId: String
        get() = (getOrCreateInstance(context))
            .getStringWithDefault(ENCRYPT_MEMBER_ID, "")
        set(value) {
            (getOrCreateInstance(context))
                .putString(ENCRYPT_MEMBER_ID, value)
        }

    var settingBitrate: String
        get() = (getOrCreateInstance(context)).getStringWithDefault(
            PLAYER_SETTING_BITRATE, BitrateRange.AUTO.rtvFilterName
        )
        set(value) {
            (getOrCreateInstance(context))
                .putString(PLAYER_SETTING_BITRATE, value)
        }

    var latestInformationId: String
        get() = (getOrCreateInstance(context))
            .getStringWithDefault(LATEST_INFORMATION_ID, "")
        set(value) {
            (getOrCreateInstance(context)).putString(LATEST_INFORMATION_ID, value)
        }

    /**
     * Read-modify-write of the whole map: loads it, puts contentId under timeStamp, and saves the
     * map's toString. A time stamp already present is overwritten, so each time stamp keeps only
     * one content id.
     */
    fun addViewingTimeStamp(contentId: String, timeStamp: String) {
        // getViewingTimeStamps builds and returns a new HashMap, so the cast succeeds and the
        // change stays local until putString saves it.
        val viewingTimeStamp = getViewingTimeStamps()
        (viewingTimeStamp as HashMap<String, String>)[timeStamp] = contentId
        (getOrCreateInstance(context)).putString(
            DL_VIEWING_DATE_TIME_STAMP, viewingTimeStamp.toString()
        )
    }

    /**
     * Parses what addViewingTimeStamp saved. For "{1700=a, 1800=b}" the braces are cut off, the
     * rest is split on ", " into "1700=a" and "1800=b", and each part is cut at its first "=",
     * giving 1700 to a and 1800 to b.
     */
    fun getViewingTimeStamps() : Map<String, String> {
        val result = HashMap<String, String>()
        // An unset key yields "", which skips both steps below and returns an empty map.
        var timeStamps = getStringWithDefault(DL_VIEWING_DATE_TIME_STAMP, "")
        // Drops the first and last characters, which are the braces HashMap.toString writes; a
        // saved empty map "{}" becomes "" and so also gives an empty map.
        if (timeStamps.isNotEmpty()) timeStamps = timeStamps.substring(1, timeStamps.length - 1)
        if (timeStamps.isNotEmpty()) {
            // Time stamps must not contain "=", and neither time stamps nor content ids may
            // contain ", ", because these are the separators this parse splits on.
            for (timeStamp in timeStamps.split(", ")) {
                val equalMarkIndex = timeStamp.indexOf("=")
                result[timeStamp.substring(0, equalMarkIndex)] = timeStamp.substring(equalMarkIndex + 1, timeStamp.length)
            }
        }
        // Always a new HashMap, which addViewingTimeStamp depends on when it casts and changes it.
        return result
    }

    /**
     * Defaults to true, so the alert setting counts as on until false is stored.
     */
    var wifiAlert: Boolean
        get() = (getOrCreateInstance(context)).dataStorage.getBoolean(WIFI_ALERT, true)
        set(value) = (getOrCreateInstance(context)).putBoolean(WIFI_ALERT, value)

    var notificationPermissionOpen: Boolean
        get() = (getOrCreateInstance(context)).dataStorage.getBoolean(
            NOTIFICATION_PERMISSION_OPEN, false)
        set(value) = (getOrCreateInstance(context)).putBoolean(NOTIFICATION_PERMISSION_OPEN, value)

    /**
     * Read with getStoredString, so this returns "" until a value has been stored.
     */
    var appUuid: String
        get() = getOrCreateInstance(context).getStoredString(APP_UUID)
        set(value) {
            getOrCreateInstance(context).putString(APP_UUID,value)
        }

    var plScoreboardDisplay: Boolean
        get() = getOrCreateInstance(context).dataStorage.getBoolean(PL_SCOREBOARD_DISPLAY, false)
        set(value) = getOrCreateInstance(context).putBoolean(PL_SCOREBOARD_DISPLAY, value)

    /**
     * Falls back to PLScheduleTeam.ALL_TEAM.teamCode when no team has been chosen.
     */
    var plScheduleSelectedTeam: String
        get() = getOrCreateInstance(context)
            .getStringWithDefault(PL_SCHEDULE_SELECTED_TEAM, PLScheduleTeam.ALL_TEAM.teamCode)
        set(value) {
            getOrCreateInstance(context).putString(PL_SCHEDULE_SELECTED_TEAM, value)
        }

    var liveChatOpen: Boolean
        get() = getOrCreateInstance(context).dataStorage.getBoolean(LIVE_CHAT_OPEN, false)
        set(value) = getOrCreateInstance(context).putBoolean(LIVE_CHAT_OPEN, value)

    // region player test setting
    var playerDebugDisplay: Boolean
        get() = getOrCreateInstance(context).dataStorage.getBoolean(PLAYER_DEBUG_DISPLAY, true)
        set(value) = getOrCreateInstance(context).putBoolean(PLAYER_DEBUG_DISPLAY, value)

    var debugQaDirectory: String
        get() = getOrCreateInstance(context).getStoredString(DEBUG_QA_DIRECTORY)
        set(value) {
            getOrCreateInstance(context).putString(DEBUG_QA_DIRECTORY, value)
        }

    /**
     * The QA proxy settings are four separate strings, the port included, and each reads as ""
     * when unset or unreadable.
     */
    var qaProxyAddress: String
        get() = getOrCreateInstance(context).getStoredString(PLAYER_QA_PROXY_ADDR)
        set(value) {
            getOrCreateInstance(context).putString(PLAYER_QA_PROXY_ADDR, value)
        }

    /**
     * Its key is in SECRET_KEYS: the password is stored as given, but its Crashlytics copy is
     * always an empty string.
     */
    var qaProxyPassword: String
        get() = getOrCreateInstance(context).getStoredString(PLAYER_QA_PROXY_PASS)
        set(value) {
            getOrCreateInstance(context).putString(PLAYER_QA_PROXY_PASS, value)
        }

    var qaProxyPort: String
        get() = getOrCreateInstance(context).getStoredString(PLAYER_QA_PROXY_PORT)
        set(value) {
            getOrCreateInstance(context).putString(PLAYER_QA_PROXY_PORT, value)
        }

    var qaProxyUser: String
        get() = getOrCreateInstance(context).getStoredString(PLAYER_QA_PROXY_USER)
        set(value) {
            getOrCreateInstance(context).putString(PLAYER_QA_PROXY_USER, value)
        }
    // endregion

    var noticeReadIdList: String
        get() = getOrCreateInstance(context).getStringWithDefault(NOTICE_READ_ID_LIST, "")
        set(value) {
            (getOrCreateInstance(context)).putString(NOTICE_READ_ID_LIST, value)
        }

    var hasUnreadInformationList: Boolean
        get() = (getOrCreateInstance(context))
            .dataStorage.getBoolean(HAS_UNREAD_INFORMATION_LIST, false)
        set(value) = (getOrCreateInstance(context)).putBoolean(HAS_UNREAD_INFORMATION_LIST, value)

    // region inapp review

    var inappReviewApplicationRunCount: Int
        get() = (getOrCreateInstance(context))
            .dataStorage.getInt(INAPP_REVIEW_APPLICATION_RUN_COUNT, 0)
        set(value) = (getOrCreateInstance(context)).putInt(INAPP_REVIEW_APPLICATION_RUN_COUNT, value)

    /**
     * This flag and the two after it each default to false and are written independently through
     * putBoolean.
     */
    var inappReviewSawAsiadrama: Boolean
        get() = (getOrCreateInstance(context))
            .dataStorage.getBoolean(INAPP_REVIEW_SAW_ASIADRAMA, false)
        set(value) = (getOrCreateInstance(context)).putBoolean(INAPP_REVIEW_SAW_ASIADRAMA, value)

    var inappReviewSawTakarazuka: Boolean
        get() = (getOrCreateInstance(context))
            .dataStorage.getBoolean(INAPP_REVIEW_SAW_TAKARAZUKA, false)
        set(value) = (getOrCreateInstance(context)).putBoolean(INAPP_REVIEW_SAW_TAKARAZUKA, value)

    var inappReviewSawVoiceactor: Boolean
        get() = (getOrCreateInstance(context))
            .dataStorage.getBoolean(INAPP_REVIEW_SAW_VOICEACTOR, false)
        set(value) = (getOrCreateInstance(context)).putBoolean(INAPP_REVIEW_SAW_VOICEACTOR, value)

    /**
     * The property name does not match its key: it reads and writes INAPP_REVIEW_OPEN_DATE, whose
     * stored key string is "inapp_review_update_date". The value is free text and reads as "" when
     * unset.
     */
    var inappReviewUpdateDate: String
        get() = (getOrCreateInstance(context))
            .getStringWithDefault(INAPP_REVIEW_OPEN_DATE, "")
        set(value) {
            (getOrCreateInstance(context)).putString(INAPP_REVIEW_OPEN_DATE, value)
        }

    /**
     * Backed by the key string ending in "_plg" and defaults to false until written.
     */
    var inappReviewPurchaseCompletionStatus: Boolean
        get() = (getOrCreateInstance(context))
            .dataStorage.getBoolean(INAPP_REVIEW_PURCHASE_COMPLETION_STATUS_PLG, false)
        set(value) = (getOrCreateInstance(context))
            .putBoolean(INAPP_REVIEW_PURCHASE_COMPLETION_STATUS_PLG, value)

    // endregion

}
