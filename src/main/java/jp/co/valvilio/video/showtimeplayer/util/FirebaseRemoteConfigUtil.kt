/*
 * Reads two JSON values from Firebase Remote Config after a fetch. Review-prompt flags go to
 * InAppReviewManager, and screenshot entries go into the list held by a FirebaseRemoteConfigUtil
 * instance. The companion keeps one shared instance, and creating an instance sets a six-hour
 * minimum fetch interval on the default FirebaseRemoteConfig. The caller passes an instance and
 * its completed fetch task to handleFetchResult, which does nothing unless the task succeeded.
 * Readers then see the entries through screenshotRemoteConfigList.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import jp.co.valvilio.video.showtimeplayer.util.extension.optBooleanOrDefault
import jp.co.valvilio.video.showtimeplayer.util.extension.optStringOrDefault
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import org.json.JSONException
import org.json.JSONObject

class FirebaseRemoteConfigUtil constructor(private val context: Context) {
    companion object {
        /**
         * Shared instance. It stays null until getInstance(context) or setInstance assigns it, and
         * setInstance(null) clears it again.
         */
        private var instance: FirebaseRemoteConfigUtil? = null
        private const val KEY_REMOTE_KEY = "android_review_prompt"
        private const val KEY_PARAMETERS_BY_TAKARAZUKA = "by_Takarazuka"
        private const val KEY_PARAMETERS_BY_PLG = "by_PLG"
        private const val KEY_PARAMETERS_BY_ASIADRAMA = "by_AsiaDrama"
        private const val KEY_PARAMETERS_BY_VOICEACTOR = "by_VoiceActor"
        private const val KEY_SCREEN_SHOT_KEY = "android_screen_shot"
        private const val KEY_SCREEN_SHOT_PARAMETERS_CONTENTS = "contents"
        private const val KEY_SCREEN_SHOT_PARAMETERS_CONTENT_ID = "content_id"
        private const val KEY_SCREEN_SHOT_PARAMETERS_START_DATE = "start_date"
        private const val KEY_SCREEN_SHOT_PARAMETERS_END_DATE = "end_date"

        // Applies the fetched review prompt and screenshot settings once the fetch task succeeded.
        fun handleFetchResult(
            firebaseRemoteConfig: FirebaseRemoteConfigUtil,
            task: Task<*>
        ) {
            if (task.isSuccessful) {
                try {
                    val jsonString = FirebaseRemoteConfig.getInstance().getString(KEY_REMOTE_KEY)
                    // An empty or blank value skips parsing, so setData is not called at all.
                    if (jsonString.isNotEmpty() && jsonString.isNotBlank()) {
                        val parameters = JSONObject(jsonString)
                        InAppReviewManager.setData(
                            InAppReviewManager.InAppReviewData(
                                isByTakarazuka = parameters.optBooleanOrDefault(KEY_PARAMETERS_BY_TAKARAZUKA),
                                isByPLG = parameters.optBooleanOrDefault(KEY_PARAMETERS_BY_PLG),
                                isByAsiaDrama = parameters.optBooleanOrDefault(KEY_PARAMETERS_BY_ASIADRAMA),
                                isByVoiceActor = parameters.optBooleanOrDefault(KEY_PARAMETERS_BY_VOICEACTOR)
                            )
                        )
                    }
                } catch (e: JSONException) {
                    CrashlyticsHelper.recordException(e)
                }

                // Parsed in its own try block, so a malformed review-prompt value does not stop
                // the screenshot entries from being read.
                try {
                    val jsonString = FirebaseRemoteConfig.getInstance().getString(KEY_SCREEN_SHOT_KEY)
                    if (jsonString.isNotEmpty() && jsonString.isNotBlank()){
                        val parameters = JSONObject(jsonString)
                        // getJSONArray throws when contents is missing or is not an array. Because
                        // this happens before clear(), the list then keeps its previous entries.
                        val listContent = parameters.getJSONArray(KEY_SCREEN_SHOT_PARAMETERS_CONTENTS)
                        firebaseRemoteConfig.screenshotRemoteConfig.clear()
                        for ( i in 0 until listContent.length()){
                            // An array element that is not an object still adds an entry, with all
                            // three fields set to empty strings through the ?: fallback.
                            firebaseRemoteConfig.screenshotRemoteConfig.add(
                                ScreenshotRemoteConfig(
                                    contentId = (listContent.get(i) as? JSONObject)?.optStringOrDefault(KEY_SCREEN_SHOT_PARAMETERS_CONTENT_ID)?:"",
                                    startDate = (listContent.get(i) as? JSONObject)?.optStringOrDefault(KEY_SCREEN_SHOT_PARAMETERS_START_DATE)?:"",
                                    endDate = (listContent.get(i) as? JSONObject)?.optStringOrDefault(KEY_SCREEN_SHOT_PARAMETERS_END_DATE)?:""
                                )
                            )
                        }
                    }
                }catch (e: JSONException){
                    CrashlyticsHelper.recordException(e)
                }
            }
        }
        /**
         * 6 * 60 * 60 = 21600 seconds, which is six hours.
         */
        private const val CONFIG_SET_FETCH_INTERVAL_IN_SECONDS = 6 * 60 * 60L

        /**
         * Returns null until an instance has been created or set; it never creates one.
         */
        fun getInstance(): FirebaseRemoteConfigUtil? {
            return instance
        }

        /**
         * Creates the shared instance on first use.
         */
        fun getInstance(context: Context): FirebaseRemoteConfigUtil =
            instance ?: FirebaseRemoteConfigUtil(context).also { instance = it }

        fun setInstance(config: FirebaseRemoteConfigUtil?) {
            instance = config
        }
    }

    /**
     * Filled only by handleFetchResult, and cleared and rebuilt on each successful parse of the
     * screenshot value.
     */
    private val screenshotRemoteConfig : MutableList<ScreenshotRemoteConfig> = mutableListOf()
    /**
     * Read-only view of the same list object, so readers see later rebuilds without fetching it
     * again.
     */
    val screenshotRemoteConfigList: List<ScreenshotRemoteConfig> get() = screenshotRemoteConfig



    /**
     * Runs for each created instance. The task returned by setConfigSettingsAsync is neither
     * awaited nor checked.
     */
    init {
        val remoteConfigSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = CONFIG_SET_FETCH_INTERVAL_IN_SECONDS
        }
        FirebaseRemoteConfig.getInstance()
            .setConfigSettingsAsync(remoteConfigSettings)
    }

    data class ScreenshotRemoteConfig(
        val contentId: String,
        val startDate: String,
        val endDate: String
    ){
        /**
         * No-argument form with all three fields empty.
         */
        constructor() : this("", "","")
    }

}
