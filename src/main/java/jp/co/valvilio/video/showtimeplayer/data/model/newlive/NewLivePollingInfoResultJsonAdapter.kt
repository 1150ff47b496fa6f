/*
 * Converts NewLivePollingInfoResult to and from JSON with Moshi. The constructor asks the Moshi
 * instance once for one adapter per value type. fromJson then streams the object in a single pass,
 * matches each key by its index in options, and stores the value in a local variable. It builds
 * the result from those locals and copies code onto it. toJson writes the keys in a fixed order.
 * The options order, the index branches in fromJson and the names in toJson must change together.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.unexpectedNull

class NewLivePollingInfoResultJsonAdapter(moshi: Moshi) : JsonAdapter<NewLivePollingInfoResult>() {

    /**
     * selectName returns a key's position in this list, or -1 if the key is not listed. Position
     * 20, code, is the only key that is not a constructor argument. A new key must be appended
     * here and given a matching branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("live_status",
            "live_started_at", "disp_live_started_at", "has_repeat_in_live",
            "disp_repeat_started_at_in_live", "live_ended_at", "has_repeat_live",
            "live_repeat_started_at", "live_repeat_schedules", "has_immediate_vod",
            "immediate_vod_started_at", "immediate_vod_ended_at", "has_vod", "vod_started_at",
            "vod_ended_at", "progress", "polling_time", "urgent_notice", "normal_notices", "now",
            "code")

    /**
     * This one adapter serves all eleven nullable string properties, so code is the only string
     * read through stringAdapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "liveStatus")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null is read as null rather than
     * rejected. It serves the four has flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "hasRepeatInLive")

    /**
     * Types.newParameterizedType builds List<NewLiveRepeatSchedulesItem> at runtime, because a
     * class literal cannot carry the element type.
     */
    private val nullableListOfNewLiveRepeatSchedulesItemAdapter:
            JsonAdapter<List<NewLiveRepeatSchedulesItem?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    NewLiveRepeatSchedulesItem::class.java), emptySet(), "liveRepeatSchedules")

    /**
     * Boxed Int, shared by progress and pollingTime, so a JSON null for either is read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "progress")

    private val nullableNewLiveUrgentNoticeAdapter: JsonAdapter<NewLiveUrgentNotice?> =
            moshi.adapter(NewLiveUrgentNotice::class.java, emptySet(), "urgentNotice")

    private val nullableListOfNewLiveNormalNoticesItemAdapter:
            JsonAdapter<List<NewLiveNormalNoticesItem?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    NewLiveNormalNoticesItem::class.java), emptySet(), "normalNotices")

    /**
     * Adapter for the non-null String type, used only for code, which fromJson refuses to accept
     * as null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    override fun toString(): String = "GeneratedJsonAdapter(NewLivePollingInfoResult)"

    /**
     * Keys may arrive in any order or be missing, and each match overwrites its local, so a
     * repeated key keeps its last value. For example, {"live_status":"ON","code":"0","x":1} sets
     * liveStatus and code, skips x, and returns a result whose other properties are all null.
     */
    override fun fromJson(reader: JsonReader): NewLivePollingInfoResult {
        var liveStatus: String? = null
        var liveStartedAt: String? = null
        var displayLiveStartedAt: String? = null
        var hasRepeatInLive: Boolean? = null
        var displayRepeatStartedAtInLive: String? = null
        var liveEndedAt: String? = null
        var hasRepeatLive: Boolean? = null
        var liveRepeatStartedAt: String? = null
        var liveRepeatSchedules: List<NewLiveRepeatSchedulesItem?>? = null
        var hasImmediateVod: Boolean? = null
        var immediateVodStartedAt: String? = null
        var immediateVodEndedAt: String? = null
        var hasVod: Boolean? = null
        var vodStartedAt: String? = null
        var vodEndedAt: String? = null
        var progress: Int? = null
        var pollingTime: Int? = null
        var urgentNotice: NewLiveUrgentNotice? = null
        var normalNotices: List<NewLiveNormalNoticesItem?>? = null
        var now: String? = null
        var code: String? = null

        // beginObject fails unless the payload is a JSON object. A top-level array or string is
        // rejected here before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> liveStatus = nullableStringAdapter.fromJson(reader)
                1 -> liveStartedAt = nullableStringAdapter.fromJson(reader)
                2 -> displayLiveStartedAt = nullableStringAdapter.fromJson(reader)
                3 -> hasRepeatInLive = nullableBooleanAdapter.fromJson(reader)
                4 -> displayRepeatStartedAtInLive = nullableStringAdapter.fromJson(reader)
                5 -> liveEndedAt = nullableStringAdapter.fromJson(reader)
                6 -> hasRepeatLive = nullableBooleanAdapter.fromJson(reader)
                7 -> liveRepeatStartedAt = nullableStringAdapter.fromJson(reader)
                8 -> liveRepeatSchedules = nullableListOfNewLiveRepeatSchedulesItemAdapter
                        .fromJson(reader)
                9 -> hasImmediateVod = nullableBooleanAdapter.fromJson(reader)
                10 -> immediateVodStartedAt = nullableStringAdapter.fromJson(reader)
                11 -> immediateVodEndedAt = nullableStringAdapter.fromJson(reader)
                12 -> hasVod = nullableBooleanAdapter.fromJson(reader)
                13 -> vodStartedAt = nullableStringAdapter.fromJson(reader)
                14 -> vodEndedAt = nullableStringAdapter.fromJson(reader)
                15 -> progress = nullableIntAdapter.fromJson(reader)
                16 -> pollingTime = nullableIntAdapter.fromJson(reader)
                17 -> urgentNotice = nullableNewLiveUrgentNoticeAdapter.fromJson(reader)
                18 -> normalNotices = nullableListOfNewLiveNormalNoticesItemAdapter.fromJson(reader)
                19 -> now = nullableStringAdapter.fromJson(reader)
                // When the code key is present, its value must be a string. An explicit null
                // throws a JsonDataException that names code and reports the reader's path. An
                // absent code key is allowed.
                20 -> code = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("code", "code", reader)
                -1 -> { // Unknown name, skip it.
                    // A -1 from selectName leaves the name unconsumed, so skipName and then
                    // skipValue are both needed to move past the whole pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned after this object
        // for any enclosing adapter.
        reader.endObject()
        return NewLivePollingInfoResult(
                liveStatus = liveStatus,
                liveStartedAt = liveStartedAt,
                displayLiveStartedAt = displayLiveStartedAt,
                hasRepeatInLive = hasRepeatInLive,
                displayRepeatStartedAtInLive = displayRepeatStartedAtInLive,
                liveEndedAt = liveEndedAt,
                hasRepeatLive = hasRepeatLive,
                liveRepeatStartedAt = liveRepeatStartedAt,
                liveRepeatSchedules = liveRepeatSchedules,
                hasImmediateVod = hasImmediateVod,
                immediateVodStartedAt = immediateVodStartedAt,
                immediateVodEndedAt = immediateVodEndedAt,
                hasVod = hasVod,
                vodStartedAt = vodStartedAt,
                vodEndedAt = vodEndedAt,
                progress = progress,
                pollingTime = pollingTime,
                urgentNotice = urgentNotice,
                normalNotices = normalNotices,
                now = now
        ).apply {
            // If code never appeared, the local is null and the object keeps the code value it was
            // constructed with. If code appeared, it overrides that value.
            this.code = code ?: this.code
        }
    }

    /**
     * Writes all 21 keys in the order of options, with code last. Whether null properties appear
     * as JSON null or are dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: NewLivePollingInfoResult?) {
        if (value == null) {
            // A null value is refused here. Writing a null result needs this adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("live_status")
        nullableStringAdapter.toJson(writer, value.liveStatus)
        writer.name("live_started_at")
        nullableStringAdapter.toJson(writer, value.liveStartedAt)
        writer.name("disp_live_started_at")
        nullableStringAdapter.toJson(writer, value.displayLiveStartedAt)
        writer.name("has_repeat_in_live")
        nullableBooleanAdapter.toJson(writer, value.hasRepeatInLive)
        writer.name("disp_repeat_started_at_in_live")
        nullableStringAdapter.toJson(writer, value.displayRepeatStartedAtInLive)
        writer.name("live_ended_at")
        nullableStringAdapter.toJson(writer, value.liveEndedAt)
        writer.name("has_repeat_live")
        nullableBooleanAdapter.toJson(writer, value.hasRepeatLive)
        writer.name("live_repeat_started_at")
        nullableStringAdapter.toJson(writer, value.liveRepeatStartedAt)
        writer.name("live_repeat_schedules")
        nullableListOfNewLiveRepeatSchedulesItemAdapter.toJson(writer, value.liveRepeatSchedules)
        writer.name("has_immediate_vod")
        nullableBooleanAdapter.toJson(writer, value.hasImmediateVod)
        writer.name("immediate_vod_started_at")
        nullableStringAdapter.toJson(writer, value.immediateVodStartedAt)
        writer.name("immediate_vod_ended_at")
        nullableStringAdapter.toJson(writer, value.immediateVodEndedAt)
        writer.name("has_vod")
        nullableBooleanAdapter.toJson(writer, value.hasVod)
        writer.name("vod_started_at")
        nullableStringAdapter.toJson(writer, value.vodStartedAt)
        writer.name("vod_ended_at")
        nullableStringAdapter.toJson(writer, value.vodEndedAt)
        writer.name("progress")
        nullableIntAdapter.toJson(writer, value.progress)
        writer.name("polling_time")
        nullableIntAdapter.toJson(writer, value.pollingTime)
        writer.name("urgent_notice")
        nullableNewLiveUrgentNoticeAdapter.toJson(writer, value.urgentNotice)
        writer.name("normal_notices")
        nullableListOfNewLiveNormalNoticesItemAdapter.toJson(writer, value.normalNotices)
        writer.name("now")
        nullableStringAdapter.toJson(writer, value.now)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
