/*
 * Reads and writes MoveSourceListItem as a JSON object with thirteen snake_case keys. fromJson
 * matches each key against options by index, decodes the value with one of three nested adapters,
 * and clears that key's bit in mask0. After the object ends, the mask decides between the primary
 * constructor and Kotlin's synthetic defaults constructor. toJson writes all thirteen keys in the
 * order of options. The nested adapters are fetched from Moshi once at construction and reused on
 * every call. The reflective constructor is cached in constructorRef after its first use.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoveSourceListItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoveSourceListItem>() {
    /**
     * Index order here must match the when branches and bit positions in fromJson: key i clears
     * bit 2^i. For example, "movie_audio_list" at index 6 clears 64.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "caption_flg",
            "chromecast_flg",
            "download_flg",
            "dub_flg",
            "file_code",
            "movie_time",
            "movie_audio_list",
            "public_end_date",
            "public_start_date",
            "sale_type",
            "sale_type_code",
            "streaming_movie_profile_type_code",
            "video_type"
        )

    /**
     * This single String adapter serves all eleven string properties, not only captionFlag.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            "captionFlag"
        )

    /**
     * Built from the parameterized type List<MoveAudioListItem>, so each array element is decoded
     * by the adapter Moshi resolves for MoveAudioListItem.
     */
    private val nullableListOfMoveAudioListItemAdapter:
            JsonAdapter<List<MoveAudioListItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MoveAudioListItem::class.java),
            emptySet(), "movieAudioList"
        )

    private val nullableListOfSaleTypeListItemAdapter:
            JsonAdapter<List<SaleTypeListItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SaleTypeListItem::class.java),
            emptySet(), "saleType"
        )

    /**
     * Filled on the first object that lacks any of the keys. It is volatile so other threads see
     * the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<MoveSourceListItem>? = null

    override fun fromJson(reader: JsonReader): MoveSourceListItem {
        // A null local can mean either an absent key or an explicit JSON null; mask0 is what tells
        // the two apart.
        var captionFlag: String? = null
        var chromecastFlag: String? = null
        var downloadFlag: String? = null
        var dubFlag: String? = null
        var fileCode: String? = null
        var movieTime: String? = null
        var movieAudioList: List<MoveAudioListItem>? = null
        var publicEndDate: String? = null
        var publicStartDate: String? = null
        var saleType: List<SaleTypeListItem>? = null
        var saleTypeCode: String? = null
        var streamingMovieProfileTypeCode: String? = null
        var videoType: String? = null
        // Starts with all 32 bits set. Only the low 13 are used, one per property.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key is simply read again, so its last value wins.
                0 -> {
                    captionFlag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    chromecastFlag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    downloadFlag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    dubFlag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    fileCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    movieTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    // An explicit JSON null for the list still clears bit 6, so movieAudioList
                    // becomes null instead of the emptyList() default.
                    movieAudioList = nullableListOfMoveAudioListItemAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    publicEndDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    publicStartDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    saleType = nullableListOfSaleTypeListItemAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    saleTypeCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    streamingMovieProfileTypeCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    videoType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit marks a property read from the JSON; the others take their defaults.
        return if (mask0 == -8192) {
            MoveSourceListItem(
                captionFlag = captionFlag,
                chromecastFlag = chromecastFlag,
                downloadFlag = downloadFlag,
                dubFlag = dubFlag,
                fileCode = fileCode,
                movieTime = movieTime,
                movieAudioList = movieAudioList,
                publicEndDate = publicEndDate,
                publicStartDate = publicStartDate,
                saleType = saleType,
                saleTypeCode = saleTypeCode,
                streamingMovieProfileTypeCode = streamingMovieProfileTypeCode,
                videoType = videoType
            )
        } else {
            // Example: JSON holding only caption_flg and file_code leaves mask0 at -1 & ~1 & ~16 =
            // -18. That value takes this path, and the eleven missing properties get their
            // defaults.
            val localConstructor: Constructor<MoveSourceListItem> = this.constructorRef
                ?: MoveSourceListItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments whose bit is still set are replaced by defaults inside the synthetic
            // constructor, so passing their null locals has no effect. The final null fills the
            // marker slot.
            localConstructor.newInstance(
                captionFlag,
                chromecastFlag,
                downloadFlag,
                dubFlag,
                fileCode,
                movieTime,
                movieAudioList,
                publicEndDate,
                publicStartDate,
                saleType,
                saleTypeCode,
                streamingMovieProfileTypeCode,
                videoType,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoveSourceListItem?
    ) {
        // Null input throws instead of writing JSON null. Callers that need null output must use
        // the nullSafe() wrapper that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order no matter which ones were present when the object was
        // read. A round trip can therefore add keys whose values came from defaults, such as "" or
        // an empty list.
        writer.beginObject()
        writer.name("caption_flg")
        nullableStringAdapter.toJson(writer, value.captionFlag)
        writer.name("chromecast_flg")
        nullableStringAdapter.toJson(writer, value.chromecastFlag)
        writer.name("download_flg")
        nullableStringAdapter.toJson(writer, value.downloadFlag)
        writer.name("dub_flg")
        nullableStringAdapter.toJson(writer, value.dubFlag)
        writer.name("file_code")
        nullableStringAdapter.toJson(writer, value.fileCode)
        writer.name("movie_time")
        nullableStringAdapter.toJson(writer, value.movieTime)
        writer.name("movie_audio_list")
        nullableListOfMoveAudioListItemAdapter.toJson(writer, value.movieAudioList)
        writer.name("public_end_date")
        nullableStringAdapter.toJson(writer, value.publicEndDate)
        writer.name("public_start_date")
        nullableStringAdapter.toJson(writer, value.publicStartDate)
        writer.name("sale_type")
        nullableListOfSaleTypeListItemAdapter.toJson(writer, value.saleType)
        writer.name("sale_type_code")
        nullableStringAdapter.toJson(writer, value.saleTypeCode)
        writer.name("streaming_movie_profile_type_code")
        nullableStringAdapter.toJson(writer, value.streamingMovieProfileTypeCode)
        writer.name("video_type")
        nullableStringAdapter.toJson(writer, value.videoType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MoveSourceListItem)"
}
