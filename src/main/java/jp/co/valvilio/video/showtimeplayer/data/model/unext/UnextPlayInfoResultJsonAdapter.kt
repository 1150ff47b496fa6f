/*
 * Converts UnextPlayInfoResult to and from JSON with Moshi, handing each value to an adapter for
 * its type. fromJson matches every key against a fixed list of names and stores the value in a
 * local variable. It also records in a bit mask which of the fifteen constructor parameters
 * appeared. With all fifteen present it calls the primary constructor directly; otherwise it calls
 * Kotlin's defaults constructor through reflection, which it looks up once and caches. The code
 * value is not a constructor parameter and is set on the built object afterwards. toJson writes
 * all sixteen properties back under the same key names.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class UnextPlayInfoResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnextPlayInfoResult>() {

    /**
     * selectName returns a key's position in this list, so the when branches 0 to 15 and the mask
     * bits in fromJson depend on this exact order; a new key needs a new branch, and a new bit if
     * it is a constructor parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attribute",
        "comment_short", "copyright", "image_url", "license", "log_report", "paths", "chromecast",
        "resume", "return_url", "single-session", "title", "type", "unext_id", "adult_flg", "code")

    /**
     * One nullable String adapter is shared by every string key except code.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "attribute")

    private val nullableLicenseAdapter: JsonAdapter<License?> = moshi.adapter(License::class.java,
        emptySet(), "license")

    private val nullableLogReportAdapter: JsonAdapter<LogReport?> =
        moshi.adapter(LogReport::class.java, emptySet(), "logReport")

    private val nullableListOfPathListItemAdapter: JsonAdapter<List<PathListItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PathListItem::class.java),
        emptySet(), "paths")

    /**
     * This adapter is non-null: fromJson rejects an explicit JSON null for chromecast.
     */
    private val playChromeCastAdapter: JsonAdapter<PlayChromeCast> =
        moshi.adapter(PlayChromeCast::class.java, emptySet(), "chromecast")

    private val nullableResumeInfoAdapter: JsonAdapter<ResumeInfo?> = moshi.adapter(
        ResumeInfo::class.java, emptySet(), "resume")

    private val nullableSingleSessionAdapter: JsonAdapter<SingleSession?> =
        moshi.adapter(SingleSession::class.java, emptySet(), "singleSession")

    /**
     * A non-null String adapter, used only for code.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    @Volatile
    private var constructorRef: Constructor<UnextPlayInfoResult>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("UnextPlayInfoResult").append(')') }

    override fun fromJson(reader: JsonReader): UnextPlayInfoResult {
        var attribute: String? = null
        var commentShort: String? = null
        var copyright: String? = null
        var imageUrl: String? = null
        var license: License? = null
        var logReport: LogReport? = null
        var paths: List<PathListItem>? = null
        var chromecast: PlayChromeCast? = null
        var resume: ResumeInfo? = null
        var returnUrl: String? = null
        var singleSession: SingleSession? = null
        var title: String? = null
        var type: String? = null
        var unextId: String? = null
        var adultFlg: String? = null
        var code: String? = null
        // A cleared bit marks a constructor parameter that was present in the JSON
        var mask0 = -1
        // mask0 starts at -1 with every bit set, and key index i clears bit i for the first
        // fifteen keys; for example "license" is index 4 and its AND with 0xffffffef clears bit 4,
        // whose value is 16.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // The name and its value are both skipped so that the reader stays positioned
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    attribute = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    commentShort = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    copyright = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    imageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    license = this.nullableLicenseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    logReport = this.nullableLogReportAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    paths = this.nullableListOfPathListItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // An explicit null throws a JsonDataException through Util.unexpectedNull,
                    // whereas a missing chromecast key only leaves bit 7 set.
                    chromecast = this.playChromeCastAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("chromecast", "chromecast", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    resume = this.nullableResumeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    returnUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    singleSession = this.nullableSingleSessionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    unextId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    adultFlg = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                // No mask bit is cleared here because code is assigned after construction rather
                // than passed to the constructor.
                15 -> code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                    "code", reader)
            }
        }
        reader.endObject()
        // 0xffff8000 means all fifteen low bits are cleared, so every constructor key appeared. If
        // only "license" was missing, bit 4 stays set, the mask is 0xffff8010, and the else branch
        // runs instead. In this branch chromecast must have been read through the non-null
        // adapter, so the cast cannot fail.
        if (mask0 == 0xffff8000.toInt()) {
            return UnextPlayInfoResult(
                attribute = attribute,
                commentShort = commentShort,
                copyright = copyright,
                imageUrl = imageUrl,
                license = license,
                logReport = logReport,
                paths = paths,
                chromecast = chromecast as PlayChromeCast,
                resume = resume,
                returnUrl = returnUrl,
                singleSession = singleSession,
                title = title,
                type = type,
                unextId = unextId,
                adultFlag = adultFlg
            ).also {
                // If the JSON had no code key, the object keeps the code value it already has.
                it.code = code ?: it.code
            }
        } else {
            // Kotlin generates this constructor for default arguments: the fifteen parameters,
            // then an Int mask, then a DefaultConstructorMarker. It is resolved on the first
            // partial object and reused after that.
            val localConstructor: Constructor<UnextPlayInfoResult> =
                this.constructorRef ?:
                UnextPlayInfoResult::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, License::class.java,
                LogReport::class.java, List::class.java, PlayChromeCast::class.java,
                ResumeInfo::class.java, String::class.java, SingleSession::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Passing mask0 makes the constructor use the declared default for each parameter
            // whose bit is still set; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                attribute,
                commentShort,
                copyright,
                imageUrl,
                license,
                logReport,
                paths,
                chromecast,
                resume,
                returnUrl,
                singleSession,
                title,
                type,
                unextId,
                adultFlg,
                mask0,
                null
            ).apply {
                // As in the first branch, a missing code key leaves the constructed value
                // unchanged.
                this.code = code ?: this.code
            }
        }
    }

    /**
     * A null value throws here; to write null, a caller wraps this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UnextPlayInfoResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options list, and any null property goes to
        // the writer as a JSON null.
        writer.name("attribute")
        this.nullableStringAdapter.toJson(writer, value_.attribute)
        writer.name("comment_short")
        this.nullableStringAdapter.toJson(writer, value_.commentShort)
        writer.name("copyright")
        this.nullableStringAdapter.toJson(writer, value_.copyright)
        writer.name("image_url")
        this.nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("license")
        this.nullableLicenseAdapter.toJson(writer, value_.license)
        writer.name("log_report")
        this.nullableLogReportAdapter.toJson(writer, value_.logReport)
        writer.name("paths")
        this.nullableListOfPathListItemAdapter.toJson(writer, value_.paths)
        writer.name("chromecast")
        this.playChromeCastAdapter.toJson(writer, value_.chromecast)
        writer.name("resume")
        this.nullableResumeInfoAdapter.toJson(writer, value_.resume)
        writer.name("return_url")
        this.nullableStringAdapter.toJson(writer, value_.returnUrl)
        writer.name("single-session")
        this.nullableSingleSessionAdapter.toJson(writer, value_.singleSession)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("unext_id")
        this.nullableStringAdapter.toJson(writer, value_.unextId)
        writer.name("adult_flg")
        this.nullableStringAdapter.toJson(writer, value_.adultFlag)
        writer.name("code")
        // code passes through the non-null adapter, matching how fromJson reads it.
        this.stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
