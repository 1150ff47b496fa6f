/*
 * Models a user chat message that is built either from a server JSON object or from create params
 * when sending locally, and writes it back to JSON. The JSON constructor reads translations,
 * target languages, plugins, poll and params, logging and dropping any field that fails to parse.
 * The sending constructor starts a pending message with empty translation data and keeps the
 * params. getTranslations decides which source of languages wins, and toJson and toString both go
 * through that choice.
 */
package app.emoji

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import app.poll.Poll
import channel.BaseChannel
import channel.MessageType
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.BaseMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.util.JsonUtils
import app.log.Logger2 as Logger
import network.GsonProvider
import channel.member.Sender
import app.dispatch.Dispatcher

class UserMessage : BaseMessage {

    /**
     * Builds a message from server JSON; every optional field is read inside try/catch, so a
     * conversion exception is logged and that field becomes null rather than failing construction.
     */
    constructor(
        context: ClientContext,
        channelManager: ChannelManager,
        obj: JsonObject
    ) : super(context = context, channelManager = channelManager, json = obj) {
        // translationsMap: 번역 정보 (key-value 쌍).
        val translationsJson: JsonObject? = if (obj.has("translations")) {
            try {
                obj.get("translations").toJsonObjectOrNull()
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
        } else {
            null
        }

        this.translationsMap = if (translationsJson == null) {
            // 번역 정보가 없으면 대상 언어를 기준으로 빈 map 생성.
            val translationTargetLanguagesJson: JsonArray? =
                if (obj.has("target_langs")) {
                    try {
                        obj.get("target_langs").toJsonArrayOrNull()
                    } catch (e: Exception) {
                        Logger.logException(e)
                        null
                    }
                } else {
                    null
                }
            // Entries that cannot be read as strings are dropped, and only non-null ones are
            // logged; e.g. ["ko", null, "en"] gives {"ko": "", "en": ""}.
            translationTargetLanguagesJson?.mapNotNull {
                try {
                    it.asString
                } catch (e: Exception) {
                    if (it !is JsonNull) {
                        Logger.logMessage("Json parse expected : ${String::class.java.simpleName}, actual: $it")
                    }
                    null
                }
            }?.associateWith { "" } ?: emptyMap()
        } else {
            // 번역 정보가 있으면, JSON을 문자열 맵으로 변환 (전부 String).
            val map = LinkedHashMap<String, String>()
            // Keeps JSON key order; e.g. {"ko": "안녕", "fr": null} yields {"ko": "안녕"}, because
            // null values are skipped.
            for ((key, value) in translationsJson.entrySet()) {
                val translation = try {
                    value.asString
                } catch (e: Exception) {
                    if (value !is JsonNull) {
                        Logger.logMessage("Json parse expected : ${String::class.java.simpleName}, actual: $value")
                    }
                    null
                }
                translation?.let { map[key] = it }
            }
            map
        }

        // params is still null at this point, so the keys come from the scheduled params if the
        // superclass holds any, otherwise from translationsMap.
        this.translationTargetLanguages = this.getTranslations().keys.toList()

        // A missing or unreadable "plugins" gives null rather than an empty list, and each element
        // is handed to MessagePlugin.fromJson as is.
        this.plugins =
            (if (obj.has("plugins")) {
                try {
                    obj.get("plugins").toJsonArrayOrNull()
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                }
            } else {
                null
            })?.map { MessagePlugin.fromJson(it) }

        this.poll =
            (if (obj.has("poll")) {
                try {
                    obj.get("poll").toJsonObjectOrNull()
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                }
            } else {
                null
            })?.let { Poll.fromJson(context = context, it) }

        // The params are rebuilt by Gson deserialization into a UserMessageCreateParams.
        this.params =
            (if (obj.has("params")) {
                try {
                    obj.get("params").toJsonObjectOrNull()
                } catch (e: Exception) {
                    Logger.logException(e)
                    null
                }
            } else {
                null
            })?.let { GsonProvider.gson.fromJson(it, UserMessageCreateParams::class.java) }
    }

    /**
     * Creates a local PENDING message for sending, stamped with a fresh request id and the current
     * time.
     */
    constructor(
        context: ClientContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: UserMessageCreateParams
    ) : super(
        context = context,
        channelManager = channelManager,
        channel = channel,
        requestId = Dispatcher.generateRequestId(),
        createdAt = System.currentTimeMillis(),
        sender = channel.myRole.let { role ->
            context.connectedUser?.let { user ->
                user.toJson()?.let { self ->
                    self.addProperty("role", role.value)
                    // The sender is the connected user's JSON with the channel role added; it is
                    // null when there is no connected user or its JSON is null.
                    Sender(
                        context,
                        self
                    )
                }
            }
        },
        sendingStatus = SendingStatus.PENDING
    ) {
        // Translation data starts empty, so getTranslations will derive the languages from params
        // instead.
        this.translationsMap = emptyMap()
        this.translationTargetLanguages = emptyList()
        this.plugins = null
        this.poll = null
        this.params = params
    }

    val translationsMap: Map<String, String>
    val translationTargetLanguages: List<String>
    val plugins: List<MessagePlugin>?
    var poll: Poll?
        private set
    /**
     * Exposed as a plain field to Java callers.
     */
    @JvmField
    var params: UserMessageCreateParams? = null

    /**
     * Translations go through getTranslations, so a pending message writes its target languages
     * with empty strings, while null plugins, poll and params are left out.
     */
    override fun toJson(): JsonObject {
        val json = super.toJson()
        json.addProperty("type", MessageType.USER.value)
        json.add("translations", JsonUtils.mapToJson(this.getTranslations()))
        JsonUtils.addIfNotNull(json, "plugins", plugins?.map { it.toJson() })
        JsonUtils.addIfNotNull(json, "poll", poll?.toJson())
        JsonUtils.addIfNotNull(json, "params", params?.let { GsonProvider.defaultGson.toJsonTree(it) })
        return json
    }

    fun getScheduledParams(): ScheduledUserMessageCreateParams? {
        return this.scheduledInfo?.scheduledMessageParams as? ScheduledUserMessageCreateParams
    }

    /**
     * Precedence: params target languages, then scheduled params target languages, then
     * translationsMap; e.g. params with ["ko", "ja"] gives {"ko": "", "ja": ""} even if
     * translationsMap holds real text.
     */
    fun getTranslations(): Map<String, String> {
        return this.params?.translationTargetLanguages
            ?.associateWith { "" }
            ?: getScheduledParams()?.translationTargetLanguages
                ?.associateWith { "" }
            ?: this.translationsMap
    }

    /**
     * Create params are only offered while the message has not come from the server.
     */
    override val messageCreateParams: BaseMessageCreateParams?
        get() = if (this.sendingStatus.isFromServer) null else this.params

    /**
     * Falls back to an empty string when no request id is set.
     */
    override val requestId: String
        get() = this.reqId ?: ""

    /**
     * The target language list follows the same precedence as getTranslations, but ends at the
     * stored list.
     */
    override fun toString(): String {
        return "UserMessage(" +
                "translations=${getTranslations()}," +
                " translationTargetLanguages=${this.params?.translationTargetLanguages ?: getScheduledParams()?.translationTargetLanguages ?: this.translationTargetLanguages}," +
                " plugins=$plugins," +
                " poll=$poll," +
                " userMessageCreateParams=$params" +
                "), " +
                "super:${super.toString()}"
    }
}

// JsonPrimitive는 JsonObject로 변환을 시도하고 실패하면 로그를 남긴다. JsonArray는 캐스트 예외를 던진다.
private fun JsonElement?.toJsonObjectOrNull(): JsonObject? = when (this) {
    is JsonPrimitive -> try {
        asJsonObject
    } catch (e: Exception) {
        Logger.logMessage("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $this")
        null
    }
    is JsonObject, is JsonArray -> this as JsonObject
    else -> null
}

// JsonPrimitive는 JsonArray로 변환을 시도하고 실패하면 로그를 남긴다. JsonObject는 캐스트 예외를 던진다.
private fun JsonElement?.toJsonArrayOrNull(): JsonArray? = when (this) {
    is JsonPrimitive -> try {
        asJsonArray
    } catch (e: Exception) {
        Logger.logMessage("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $this")
        null
    }
    is JsonObject, is JsonArray -> this as JsonArray
    else -> null
}
