/*
 * Converts between JSON objects and NewLiveContentInfo with Moshi, mapping 33 keys (all snake_case
 * except amsToken) onto the model's properties. fromJson reads keys in any order through the
 * options table and hands each value to one of five shared per-type adapters. It records in two
 * bit masks which keys were seen. When every key is present it calls the primary constructor
 * directly; otherwise it calls the defaults-taking constructor through reflection with the masks,
 * caching that constructor in constructorRef. toJson writes the same keys back in table order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to look up the five value adapters once, at construction; apart
 * from the cached constructor the adapter keeps no state between calls, so one instance can be
 * reused for every parse.
 */
class NewLiveContentInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewLiveContentInfo>() {
    /**
     * selectName returns a key's position in this table, so each index must stay equal to its when
     * branch in fromJson and to its bit in the masks; inserting a name in the middle shifts every
     * later branch. Keys match exactly, so a key spelled differently is treated as unknown and
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amsToken", "catch_copy", "chapter_available_flag", "comment_long", "comment_short",
        "content_id", "content_type", "copyright", "genre_id", "genre_name", "image_url_jacket_h_l",
        "image_url_main", "is_drm", "is_dvr_ss", "is_dvr_hls", "is_dvr_dash", "dvr_start_position_ss",
        "dvr_start_position_hls", "dvr_start_position_dash", "is_live", "length", "parent_id",
        "rating_type", "seek_image_interval", "seek_image_parameter", "seek_image_path",
        "sub_genre_id", "sub_genre_name", "start_date", "supported_device", "supported_devices",
        "title", "title_short"
    )

    /**
     * One String? adapter serves every string property; the "amsToken" argument only labels the
     * lookup and does not restrict the adapter to that property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "amsToken")

    /**
     * Boolean::class.javaObjectType requests the boxed java.lang.Boolean adapter, so a JSON null
     * reads as null rather than failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "chapterAvailableFlag")

    /**
     * Boxed Integer for the same reason; every Int property shares this adapter, and a fractional
     * or out-of-range number makes it throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "contentId")

    /**
     * Used only by length, the one property that needs the wider Long range.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "length")

    /**
     * The list may be null; each element is converted by whatever adapter Moshi supplies for
     * NewLiveSupportedDevice.
     */
    private val nullableListOfNewLiveSupportedDeviceAdapter:
            JsonAdapter<List<NewLiveSupportedDevice>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                NewLiveSupportedDevice::class.java),
                emptySet(), "supportedDevices")

    @Volatile
    private var constructorRef: Constructor<NewLiveContentInfo>? = null

    /**
     * The label only serves for printing the adapter and has no effect on conversion.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(NewLiveContentInfo)"
    }

    /**
     * The reader must be positioned at a JSON object; beginObject throws on any other token,
     * including a JSON null, so callers that need null support wrap the adapter with nullSafe().
     * This method never returns null itself.
     */
    override fun fromJson(reader: JsonReader): NewLiveContentInfo? {
        reader.beginObject()
        // Every local starts null, so a null here can mean either a missing key or an explicit
        // JSON null; only the masks tell the two apart.
        var amsToken: String? = null
        var catchCopy: String? = null
        var chapterAvailableFlag: Boolean? = null
        var commentLong: String? = null
        var commentShort: String? = null
        var contentId: Int? = null
        var contentType: Int? = null
        var copyright: String? = null
        var genreId: Int? = null
        var genreName: String? = null
        var imageUrlJacketHL: String? = null
        var imageUrlMain: String? = null
        var isDrm: Boolean? = null
        var isDvrSs: Boolean? = null
        var isDvrHls: Boolean? = null
        var isDvrDash: Boolean? = null
        var dvrStartPositionSs: Int? = null
        var dvrStartPositionHls: Int? = null
        var dvrStartPositionDash: Int? = null
        var isLive: Boolean? = null
        var length: Long? = null
        var parentId: Int? = null
        var ratingType: Int? = null
        var seekImageInterval: Int? = null
        var seekImageParameter: String? = null
        var seekImagePath: String? = null
        var subGenreId: Int? = null
        var subGenreName: String? = null
        var startDate: String? = null
        var supportedDevice: Int? = null
        var supportedDevices: List<NewLiveSupportedDevice>? = null
        var title: String? = null
        var titleShort: String? = null
        // A set bit marks a property missing from the JSON, left to the constructor's default
        var mask0 = 0.inv()
        // mask1 holds bit 0 for titleShort, the 33rd property, because mask0 has only 32 bits.
        var mask1 = 0.inv()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, nested objects
                    // included, so extra fields from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    amsToken = this.nullableStringAdapter.fromJson(reader)
                    // Branch n clears bit n of mask0 (value 1 shl n); for example, index 5
                    // (content_id) clears 32. The bit is cleared even when the JSON value is null,
                    // so an explicit null overrides a constructor default. A repeated key simply
                    // overwrites the earlier value.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    catchCopy = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    chapterAvailableFlag = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    commentLong = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    commentShort = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    contentId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    contentType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    copyright = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    genreId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    genreName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    imageUrlJacketHL = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    imageUrlMain = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    isDrm = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    isDvrSs = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    isDvrHls = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    isDvrDash = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    dvrStartPositionSs = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    dvrStartPositionHls = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }

                18 -> {
                    dvrStartPositionDash = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }

                19 -> {
                    isLive = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }

                20 -> {
                    // A value beyond Long range, or a fractional one, makes the Long adapter
                    // throw.
                    length = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }

                21 -> {
                    parentId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }

                22 -> {
                    ratingType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }

                23 -> {
                    seekImageInterval = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }

                24 -> {
                    seekImageParameter = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }

                25 -> {
                    seekImagePath = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv()
                }

                26 -> {
                    subGenreId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv()
                }

                27 -> {
                    subGenreName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv()
                }

                28 -> {
                    startDate = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv()
                }

                29 -> {
                    supportedDevice = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 536870912.inv()
                }

                30 -> {
                    // Reads the whole array, delegating each element to the NewLiveSupportedDevice
                    // adapter.
                    supportedDevices = this.nullableListOfNewLiveSupportedDeviceAdapter
                        .fromJson(reader)
                    mask0 = mask0 and 1073741824.inv()
                }

                31 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    // Index 31 needs bit 31, the sign bit. ANDing with Integer.MAX_VALUE
                    // (0x7FFFFFFF) clears it, which is the same as (1 shl 31).inv().
                    mask0 = mask0 and Integer.MAX_VALUE
                }

                32 -> {
                    titleShort = this.nullableStringAdapter.fromJson(reader)
                    // mask1 can only be -1 (titleShort absent) or -2 (present), since no other bit
                    // of it is ever cleared.
                    mask1 = mask1 and 1.inv()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        reader.endObject()
        // Direct construction happens only when all 33 keys appeared, leaving mask0 at 0 and mask1
        // at -2. For example, a payload with every key except title_short leaves mask1 at -1 and
        // takes the reflective path, where titleShort gets its declared default.
        if ((mask0 == 0) && mask1 == -2) {
            return NewLiveContentInfo(
                amsToken = amsToken,
                catchCopy = catchCopy,
                chapterAvailableFlag = chapterAvailableFlag,
                commentLong = commentLong,
                commentShort = commentShort,
                contentId = contentId,
                contentType = contentType,
                copyright = copyright,
                genreId = genreId,
                genreName = genreName,
                imageUrlJacketHL = imageUrlJacketHL,
                imageUrlMain = imageUrlMain,
                isDrm = isDrm,
                isDvrSs = isDvrSs,
                isDvrHls = isDvrHls,
                isDvrDash = isDvrDash,
                dvrStartPositionSs = dvrStartPositionSs,
                dvrStartPositionHls = dvrStartPositionHls,
                dvrStartPositionDash = dvrStartPositionDash,
                isLive = isLive,
                length = length,
                parentId = parentId,
                ratingType = ratingType,
                seekImageInterval = seekImageInterval,
                seekImageParameter = seekImageParameter,
                seekImagePath = seekImagePath,
                subGenreId = subGenreId,
                subGenreName = subGenreName,
                startDate = startDate,
                supportedDevice = supportedDevice,
                supportedDevices = supportedDevices,
                title = title,
                titleShort = titleShort
            )
        } else {
            // The parameter list must match NewLiveContentInfo's declared property order and boxed
            // types, followed by the two Int masks and the marker type. Reordering or retyping a
            // model property without updating this list makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor = this.constructorRef
                ?: NewLiveContentInfo::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
                    Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, List::class.java, String::class.java, String::class.java,
                    Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // Arguments follow the parameter-type order. A set bit in mask0 or mask1 tells the
            // constructor to ignore the passed null and use that property's default, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                amsToken, catchCopy, chapterAvailableFlag, commentLong, commentShort, contentId,
                contentType, copyright, genreId, genreName, imageUrlJacketHL, imageUrlMain,
                isDrm, isDvrSs, isDvrHls, isDvrDash, dvrStartPositionSs, dvrStartPositionHls,
                dvrStartPositionDash, isLive, length, parentId, ratingType, seekImageInterval,
                seekImageParameter, seekImagePath, subGenreId, subGenreName, startDate,
                supportedDevice, supportedDevices, title, titleShort, mask0, mask1, null
            )
        }
    }

    /**
     * Rejects a null model with NullPointerException; wrapping the adapter with nullSafe() writes
     * a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: NewLiveContentInfo?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Every property is written in options order. Null values are dropped or written as JSON
        // null depending on the writer's serializeNulls setting, so reading the output back with
        // fromJson sees those keys as absent or present accordingly.
        writer.name("amsToken")
        this.nullableStringAdapter.toJson(writer, value.amsToken)
        writer.name("catch_copy")
        this.nullableStringAdapter.toJson(writer, value.catchCopy)
        writer.name("chapter_available_flag")
        this.nullableBooleanAdapter.toJson(writer, value.chapterAvailableFlag)
        writer.name("comment_long")
        this.nullableStringAdapter.toJson(writer, value.commentLong)
        writer.name("comment_short")
        this.nullableStringAdapter.toJson(writer, value.commentShort)
        writer.name("content_id")
        this.nullableIntAdapter.toJson(writer, value.contentId)
        writer.name("content_type")
        this.nullableIntAdapter.toJson(writer, value.contentType)
        writer.name("copyright")
        this.nullableStringAdapter.toJson(writer, value.copyright)
        writer.name("genre_id")
        this.nullableIntAdapter.toJson(writer, value.genreId)
        writer.name("genre_name")
        this.nullableStringAdapter.toJson(writer, value.genreName)
        writer.name("image_url_jacket_h_l")
        this.nullableStringAdapter.toJson(writer, value.imageUrlJacketHL)
        writer.name("image_url_main")
        this.nullableStringAdapter.toJson(writer, value.imageUrlMain)
        writer.name("is_drm")
        this.nullableBooleanAdapter.toJson(writer, value.isDrm)
        writer.name("is_dvr_ss")
        this.nullableBooleanAdapter.toJson(writer, value.isDvrSs)
        writer.name("is_dvr_hls")
        this.nullableBooleanAdapter.toJson(writer, value.isDvrHls)
        writer.name("is_dvr_dash")
        this.nullableBooleanAdapter.toJson(writer, value.isDvrDash)
        writer.name("dvr_start_position_ss")
        this.nullableIntAdapter.toJson(writer, value.dvrStartPositionSs)
        writer.name("dvr_start_position_hls")
        this.nullableIntAdapter.toJson(writer, value.dvrStartPositionHls)
        writer.name("dvr_start_position_dash")
        this.nullableIntAdapter.toJson(writer, value.dvrStartPositionDash)
        writer.name("is_live")
        this.nullableBooleanAdapter.toJson(writer, value.isLive)
        writer.name("length")
        this.nullableLongAdapter.toJson(writer, value.length)
        writer.name("parent_id")
        this.nullableIntAdapter.toJson(writer, value.parentId)
        writer.name("rating_type")
        this.nullableIntAdapter.toJson(writer, value.ratingType)
        writer.name("seek_image_interval")
        this.nullableIntAdapter.toJson(writer, value.seekImageInterval)
        writer.name("seek_image_parameter")
        this.nullableStringAdapter.toJson(writer, value.seekImageParameter)
        writer.name("seek_image_path")
        this.nullableStringAdapter.toJson(writer, value.seekImagePath)
        writer.name("sub_genre_id")
        this.nullableIntAdapter.toJson(writer, value.subGenreId)
        writer.name("sub_genre_name")
        this.nullableStringAdapter.toJson(writer, value.subGenreName)
        writer.name("start_date")
        this.nullableStringAdapter.toJson(writer, value.startDate)
        writer.name("supported_device")
        this.nullableIntAdapter.toJson(writer, value.supportedDevice)
        writer.name("supported_devices")
        // The list is written as an array with each element passed through the
        // NewLiveSupportedDevice adapter; a null list follows the same serializeNulls rule.
        this.nullableListOfNewLiveSupportedDeviceAdapter.toJson(writer, value.supportedDevices)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("title_short")
        this.nullableStringAdapter.toJson(writer, value.titleShort)
        writer.endObject()
    }
}
