/*
 * Keeps the application settings from a login payload. The constructor and setToken both go
 * through read, and read only overwrites a field when its key is present with the expected type.
 * The derived getters and featureKeys read whatever the latest payload left behind.
 */
package app.init

import app.util.JsonUtils
import app.util.getAsOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The application's settings the server sends with a login (LOGI) and the SDK keeps in its
 * preferences: upload limit, emoji hash, reactions, feature lists and notification settings.
 */
class AppInfo(json: JsonObject) {
    var emojiHash: String = ""
    /**
     * Stays at Long.MAX_VALUE, which means no limit, until a payload sends file_upload_size_limit.
     */
    var fileUploadSizeLimit: Long = Long.MAX_VALUE
    var useReaction: Boolean = false
    var premiumFeatureList: List<String> = emptyList()
    var applicationAttributes: List<String> = emptyList()
    var disableSupergroupMack: Boolean = false
    var allowSdkLogIngestion: Boolean = false
    var notificationInfo: NotificationInfo? = null
    var pushToken: String? = null

    val uploadSizeLimit: Long get() = fileUploadSizeLimit
    val statsEnabled: Boolean get() = allowSdkLogIngestion
    /**
     * Inverts the server flag: disable_supergroup_mack true gives false here.
     */
    val isEnabled: Boolean get() = !disableSupergroupMack

    init {
        read(json)
    }

    private fun read(json: JsonObject) {
        // Each key is optional. For example, a later payload of only {"use_reaction":true} changes
        // useReaction and keeps the earlier emojiHash and limits.
        json.getAsOrNull<String>("emoji_hash")?.let { emojiHash = it }
        json.getAsOrNull<Long>("file_upload_size_limit")?.let { fileUploadSizeLimit = it }
        json.getAsOrNull<Boolean>("use_reaction")?.let { useReaction = it }
        json.getAsOrNull<JsonArray>("premium_feature_list")?.let { premiumFeatureList = JsonUtils.jsonToStringArray(it) }
        json.getAsOrNull<JsonArray>("application_attributes")?.let { applicationAttributes = JsonUtils.jsonToStringArray(it) }
        json.getAsOrNull<Boolean>("disable_supergroup_mack")?.let { disableSupergroupMack = it }
        json.getAsOrNull<Boolean>("allow_sdk_log_ingestion")?.let { allowSdkLogIngestion = it }
        // A present notifications object replaces the whole NotificationInfo. It is never merged
        // field by field.
        json.getAsOrNull<JsonObject>("notifications")?.let { notificationInfo = NotificationInfo(it) }
        json.getAsOrNull<String>("device_token")?.let { pushToken = it }
    }

    /** Takes the settings of a newer login payload. */
    fun setToken(payload: String) {
        try {
            // A payload that fails to parse, or is not a JSON object, throws here and is ignored,
            // leaving every setting as it was.
            read(JsonParser.parseString(payload).asJsonObject)
        } catch (e: Exception) {
        }
    }

    /** The keys that turn server-side features on. */
    fun featureKeys(): Set<String> = (premiumFeatureList + applicationAttributes).toSet() +
        (if (allowSdkLogIngestion) setOf("allow_sdk_log_ingestion") else emptySet())

    class NotificationInfo(json: JsonObject) {
        // Missing keys give disabled, no feed channels, a null token and a timestamp of 0.
        val isEnabled: Boolean = json.getAsOrNull<Boolean>("enabled") ?: false
        val feedChannels: List<String> = json.getAsOrNull<JsonArray>("feed_channels")?.let { JsonUtils.jsonToStringArray(it) }.orEmpty()
        val templateListToken: String? = json.getAsOrNull<String>("template_list_token")
        val settingsUpdatedAt: Long = json.getAsOrNull<Long>("settings_updated_at") ?: 0L
    }
}
