/*
 * Keeps an open chat channel's participant count, operator list and custom type in step with
 * server JSON, and offers static ways to load or refresh such channels. `getChannel` checks the
 * URL, then on a worker thread returns a clean cached channel or fetches it remotely, and reports
 * back through `Dispatcher`. `applyJson`, `setOperatorsUpdatedAtIfNewer` and `getOperators` all
 * lock on the instance, so operator reads and writes never interleave. Leaving a channel removes
 * it from the static URL cache.
 */
package channel

import app.request.OpenChannelRequest
import app.request.GroupChannelRequest
import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import app.command.EnterChannelCommand
import app.command.ExitCommand
import app.dispatch.Dispatcher
import app.dispatch.SendResult
import app.handler.ErrorHandler
import app.handler.OpenChannelResultHandler
import app.init.SdkInitializer
import app.log.Logger2
import app.message.sender.MessageSendBridge
import channel.member.User
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.util.putString
import app.util.toJsonArray
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

class OpenChannel(
    context: ClientContext,
    channelManager: ChannelManager,
    messageManager: MessageSendBridge,
    obj: JsonObject,
) : BaseChannel(context, messageManager, channelManager, obj) {

    var participantCount = 0
    var customType: String? = null
    /**
     * Replaced in place under the instance lock; outside code only receives copies from
     * getOperators.
     */
    private var operators = mutableListOf<User>()

    companion object {
        // A concurrent map keyed by channel URL, which evictFromCache also locks while removing an
        // entry.
        val cache: MutableMap<String, OpenChannel> = ConcurrentHashMap()

        /**
         * 채널 진입 명령을 보내고 응답이 올 때까지 기다립니다. 실패하면 예외를 던집니다.
         * @param channel - OpenChannel
         */
        @Throws(Exception::class)
        fun refreshSync(channel: OpenChannel) {
            // Blocks the calling thread until the ErrorHandler runs; if the handler is never
            // invoked, await never returns.
            val latch = CountDownLatch(1)
            // A one-slot array lets the lambda hand its error back to the waiting thread; a null
            // slot means the call returns normally.
            val exception = arrayOfNulls<SendbirdException>(1)
            val handler = ErrorHandler { e ->
                exception[0] = e
                latch.countDown()
            }
            val enterChannelCommand =
                EnterChannelCommand(channel.url)
            channel.context.requestQueue.sendCommand(false, enterChannelCommand,
                ChannelResponseHandler(channel, handler))
            latch.await()
            exception[0]?.let { throw it }
        }

        // An empty URL is rejected at once on the caller's thread, so no worker thread is started
        // for it.
        @JvmStatic
        fun getChannel(
            channelUrl: String, handler: OpenChannelResultHandler?) {
            val channelManager: ChannelManager =
                SdkInitializer.mainInstance.getChannelManager()
            // Fixed to OPEN, so the request built below is always an OpenChannelRequest and the
            // result is cast to OpenChannel.
            val channelType = ChannelType.OPEN
            if (channelUrl.isEmpty()) {
                val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger2.dev(e.message.orEmpty())
                Dispatcher.dispatch(handler) { it.onResult(null, e) }
                return
            }
            thread {
                val channel: BaseChannel?
                try {
                    if (channelUrl.isEmpty()) {
                        val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                        Logger2.dev(e.message.orEmpty())
                        throw e
                    }
                    var cached = channelManager.channelCacheManager.getChannel(channelUrl)
                    // A cached entry is used only when it is an OpenChannel that is not marked
                    // dirty; otherwise the channel is fetched remotely.
                    if (cached is OpenChannel && !cached.isDirty) {
                        Logger2.w("fetching channel from cache: " + cached.toSummaryString())
                    } else {
                        val request = when (channelType) {
                            ChannelType.OPEN -> OpenChannelRequest(channelUrl, false)
                            ChannelType.GROUP -> GroupChannelRequest(channelUrl, false, 1)
                            ChannelType.FEED -> GroupChannelRequest(channelUrl, false, 0)
                        }
                        Logger2.w("fetching channel from api: $channelUrl")
                        // get() blocks this worker thread until the API future completes.
                        val result = channelManager.requestSender.submitApiRequest(request).get()
                        if (result is SendResult.Success<*>) {
                            Logger2.w("return from remote")
                            // The server JSON goes through the channel cache manager, so the
                            // instance returned is the one that cache holds.
                            cached = channelManager.channelCacheManager.createOrUpdateChannel(
                                channelType, result.value as JsonObject, false, true) as OpenChannel
                        } else if (result is SendResult.Failure) {
                            // 원격 조회에 실패하면 캐시에 남아 있는 채널로 대신합니다.
                            if (cached !is OpenChannel) throw result.e
                            Logger2.w("remote failed. return dirty cache " + cached.toSummaryString())
                        }
                    }
                    channel = cached
                } catch (e: SendbirdException) {
                    Dispatcher.dispatch(handler) { it.onResult(null, e) }
                    return@thread
                }
                // Reached with either a clean cache hit, a fresh remote result or the dirty cached
                // fallback.
                Dispatcher.dispatch(handler) { it.onResult(channel as OpenChannel, null) }
            }
        }

        fun evictFromCache(url: String) {
            synchronized(cache) { cache.remove(url) }
        }
    }

    /**
     * Property initializers above run first, so applyJson finds the operator list already created.
     */
    init {
        fromJson(obj)
    }

    override fun getAccessLevel(): Role {
        // With no signed-in user the level is NONE without checking the operator list.
        val userId = context.currentUser?.userId
            ?: return Role.NONE
        // Iterates over a snapshot, so a concurrent operator update cannot change the list
        // mid-loop.
        for (user in getOperators()) {
            if (user.userId == userId) return Role.OPERATOR
        }
        return Role.NONE
    }

    override fun describe(): String {
        return super.describe() + '\n' +
                "OpenChannel{participantCount=" + participantCount +
                ", operators=" + getOperators() +
                ", customType='" + customType + "'}"
    }

    override fun toJson(obj: JsonObject): JsonObject {
        super.toJson(obj)
        obj.addProperty("channel_type", ChannelType.OPEN.value)
        obj.addProperty("participant_count", participantCount)
        putString(obj, "custom_type", customType)
        // Each operator is written with its own toJson, so the array mirrors the current operator
        // snapshot.
        val operatorObjs: List<JsonObject> = getOperators().map { it.toJson() }
        obj.add("operators", operatorObjs.toJsonArray())
        return obj
    }

    override fun fromJson(obj: JsonObject) {
        super.fromJson(obj)
        applyJson(obj)
    }

    @Synchronized
    override fun setOperatorsUpdatedAtIfNewer(operators: List<User>,
        operatorsUpdatedAt: Long): Boolean {
        // The parent decides whether the timestamp is newer; on false the operator list is left as
        // it was.
        if (!super.setOperatorsUpdatedAtIfNewer(operators, operatorsUpdatedAt)) return false
        this.operators.clear()
        this.operators.addAll(operators)
        return true
    }

    override fun toString(): String {
        return super.toString() + '\n' +
                "OpenChannel{participantCount=" + participantCount +
                ", operators=" + getOperators() +
                ", customType='" + customType + "'}"
    }

    /** Leaves this channel; the handler gets null on success. */
    fun exit(handler: ErrorHandler?) {
        // The cache entry is removed only on success, and the handler then gets null to mark that
        // success.
        context.requestQueue.sendCommand(true, ExitCommand(url)) { result ->
            when (result) {
                is SendResult.Success<*> -> {
                    evictFromCache(url)
                    Dispatcher.dispatch(handler) { it.onError(null) }
                }
                is SendResult.Failure -> Dispatcher.dispatch(handler) { it.onError(result.e) }
            }
        }
    }

    fun fetchOperators(handler: ErrorHandler) {
        val enterChannelCommand =
            EnterChannelCommand(url)
        // Refreshes through the same enter command and ChannelResponseHandler as refreshSync, but
        // returns at once instead of waiting.
        context.requestQueue.sendCommand(true, enterChannelCommand, ChannelResponseHandler(
            this, handler))
    }

    fun getOperators(): List<User> {
        val copy: MutableList<User>
        // Copies under the instance lock, so callers can iterate freely and never see later
        // replacements.
        synchronized(this) { copy = ArrayList(operators) }
        return copy
    }

    fun applyJson(obj: JsonObject) {
        // A key missing from obj leaves its field unchanged; only keys that are present and parse
        // replace state.
        synchronized(this) {
            // 객체나 배열 값은 아래 캐스트에서 실패하여 오류로 기록됩니다.
            var count: Int? = null
            if (obj.has("participant_count")) {
                try {
                    when (val element = obj["participant_count"]) {
                        is JsonPrimitive -> count = try {
                            element.asInt
                        } catch (e: Exception) {
                            Logger2.w("Json parse expected : " + Int::class.javaObjectType.simpleName +
                                    ", actual: " + element)
                            null
                        }
                        is JsonObject, is JsonArray -> count = element as Int
                    }
                } catch (e: Exception) {
                    Logger2.e(e)
                }
            }
            // A JSON null value is neither a primitive nor an object or array, so count stays null
            // and participantCount keeps its old value.
            if (count != null) {
                participantCount = count
            }

            var operatorArray: JsonArray? = null
            if (obj.has("operators")) {
                try {
                    when (val element = obj["operators"]) {
                        is JsonPrimitive -> operatorArray = try {
                            element.asJsonArray
                        } catch (e: Exception) {
                            Logger2.w("Json parse expected : " + JsonArray::class.java.simpleName +
                                    ", actual: " + element)
                            null
                        }
                        is JsonObject, is JsonArray -> operatorArray = element as JsonArray
                    }
                } catch (e: Exception) {
                    Logger2.e(e)
                }
            }
            if (operatorArray != null) {
                val operatorObjs: MutableList<JsonObject> = ArrayList()
                for (jsonElement in operatorArray) {
                    // Elements that are not objects are skipped; null entries are skipped silently
                    // and others are logged, so [{...}, null, 5] yields one operator.
                    val operatorObj: JsonObject? = try {
                        jsonElement.asJsonObject
                    } catch (e: Exception) {
                        if (jsonElement !is JsonNull) {
                            Logger2.w("Json parse expected : " + JsonObject::class.java.simpleName +
                                    ", actual: " + jsonElement)
                        }
                        null
                    }
                    if (operatorObj == null) continue
                    operatorObjs.add(operatorObj)
                }
                val operatorItems: MutableList<User> =
                    ArrayList(operatorObjs.size)
                for (operatorObj in operatorObjs) {
                    val user = User(context, operatorObj)
                    operatorItems.add(user)
                }
                // The old list is cleared only after every entry has been parsed, and an empty
                // array clears all operators.
                operators.clear()
                operators.addAll(operatorItems)
            }

            var newCustomType: String? = null
            if (obj.has("custom_type")) {
                try {
                    when (val element = obj["custom_type"]) {
                        is JsonPrimitive -> newCustomType = try {
                            element.asString
                        } catch (e: Exception) {
                            Logger2.w("Json parse expected : " + String::class.java.simpleName +
                                    ", actual: " + element)
                            null
                        }
                        is JsonObject, is JsonArray -> newCustomType = element as String
                    }
                } catch (e: Exception) {
                    Logger2.e(e)
                }
            }
            // A JSON null custom_type leaves the old value, but any string, even an empty one,
            // replaces it.
            if (newCustomType != null) {
                customType = newCustomType
            }
        }
    }
}
