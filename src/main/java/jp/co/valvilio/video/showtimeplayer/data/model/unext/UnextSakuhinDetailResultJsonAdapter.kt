/*
 * Reads and writes UnextSakuhinDetailResult with Moshi's streaming API. fromJson walks the object
 * key by key, matching names through the options table and clearing one bit per property seen in a
 * mask. It then builds the result through the plain constructor when every property key appeared,
 * or otherwise through Kotlin's defaults constructor, found by reflection and cached in
 * constructorRef. The inherited code is read in the same pass but assigned onto the finished
 * object. toJson writes every property and then code, in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

/**
 * Sub-adapters are resolved once from the given Moshi instance when the adapter is built and
 * reused for every call.
 */
class UnextSakuhinDetailResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnextSakuhinDetailResult>() {
    /**
     * A name's position in this list is the index selectName returns, so the when branches and
     * mask bits in fromJson depend on this order; adding or moving a name means renumbering both.
     * Index 20, code, has no mask bit because it is not a constructor parameter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("catch_copy",
            "comment_long", "comment_short", "copyright", "created_country", "created_year",
            "episode_count", "episode_list", "image_url_thumb", "image_url_jacket_s",
            "image_url_jacket_l", "length", "name", "rating_type", "relation_content_list",
            "resolution", "cast_staff_list", "series_code", "show_started_at", "show_ended_at",
            "code")

    /**
     * One adapter serves every String? property; the trailing name is only used by Moshi when it
     * reports a lookup error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "catchCopy")

    private val nullableListOfEpisodeListItemAdapter: JsonAdapter<List<EpisodeListItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EpisodeListItem::class.java), emptySet(),
            "episodeList")

    private val nullableListOfRelationContentListItemAdapter:
            JsonAdapter<List<RelationContentListItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RelationContentListItem::class.java),
            emptySet(), "relationContentList")

    /**
     * The Any target lets Moshi decode cast_staff_list into whatever generic structure the JSON
     * holds, such as maps, lists, strings, doubles or booleans.
     */
    private val nullableObjectAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "castStaffList")

    /**
     * Non-nullable adapter for code, so fromJson can reject a JSON null for that key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "code")

    @Volatile
    private var constructorRef: Constructor<UnextSakuhinDetailResult>? = null

    override fun toString(): String = ("GeneratedJsonAdapter(UnextSakuhinDetailResult)")

    override fun fromJson(reader: JsonReader): UnextSakuhinDetailResult {
        reader.beginObject()
        // Starts with all 32 bits set; each of the 20 property branches clears its own bit 0 to
        // 19, so a bit still set means that key never appeared. Example: JSON with only catch_copy
        // and name clears 0x1 and 0x1000, leaving 0xFFFFEFFE.
        var mask = -1
        // Locals start null; for a key that never appears, that null is ignored because its set
        // mask bit makes the defaults constructor use the declared default instead.
        var catchCopy: String? = null
        var commentLong: String? = null
        var commentShort: String? = null
        var copyright: String? = null
        var createdCountry: String? = null
        var createYear: String? = null
        var episodeCount: String? = null
        var episodeList: List<EpisodeListItem>? = null
        var imageUrlThumb: String? = null
        var imageUrlJacketS: String? = null
        var imageUrlJacketL: String? = null
        var length: String? = null
        var name: String? = null
        var ratingType: String? = null
        var relationContentList: List<RelationContentListItem>? = null
        var resolution: String? = null
        var castStaffList: Any? = null
        var seriesCode: String? = null
        var showStartedAt: String? = null
        var showEndedAt: String? = null
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value, nested objects or
                    // arrays included, must be consumed so the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key clears its bit even when its value is JSON null, so an
                    // explicit null reaches the result as null rather than as the default.
                    catchCopy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    commentLong = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    commentShort = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    copyright = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    createdCountry = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    createYear = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    episodeCount = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    // Decoded item by item through the EpisodeListItem adapter that Moshi supplied
                    // for the parameterized List type.
                    episodeList = nullableListOfEpisodeListItemAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    imageUrlThumb = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    imageUrlJacketS = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    imageUrlJacketL = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    length = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000800.inv()
                }
                12 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00001000.inv()
                }
                13 -> {
                    ratingType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00002000.inv()
                }
                14 -> {
                    relationContentList = nullableListOfRelationContentListItemAdapter.fromJson(reader)
                    mask = mask and 0x00004000.inv()
                }
                15 -> {
                    resolution = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00008000.inv()
                }
                16 -> {
                    // Stored as the generic structure Moshi produced, with no further typing.
                    castStaffList = nullableObjectAdapter.fromJson(reader)
                    mask = mask and 0x00010000.inv()
                }
                17 -> {
                    seriesCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00020000.inv()
                }
                18 -> {
                    showStartedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00040000.inv()
                }
                19 -> {
                    showEndedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00080000.inv()
                }

                20 -> {
                    // Only the last occurrence of code is kept, and a JSON null here throws
                    // JsonDataException naming the key and the reader path.
                    code = stringAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }


            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        // Every field was present: use the primary constructor, otherwise let the mask pick defaults
        return if (mask == 0xFFF00000.toInt()) {
            // No branch touches the upper 12 bits, so 0xFFF00000 (-1048576 as an Int) is exactly
            // the mask with all 20 property bits cleared. If code never appeared, the elvis in
            // also keeps whatever code the new object already had.
            UnextSakuhinDetailResult(
                catchCopy       = catchCopy,
                commentLong        = commentLong,
                commentShort         = commentShort,
                copyright        = copyright,
                createdCountry         = createdCountry,
                createYear        = createYear,
                episodeCount        = episodeCount,
                episodeList         = episodeList,
                imageUrlThumb        = imageUrlThumb,
                imageUrlJacketS         = imageUrlJacketS,
                imageUrlJacketL        = imageUrlJacketL,
                length         = length,
                name        = name,
                ratingType         = ratingType,
                relationContentList        = relationContentList,
                resolution         = resolution,
                castStaffList        = castStaffList,
                seriesCode =seriesCode,
                showStartedAt = showStartedAt,
                showEndedAt = showEndedAt

            ).also { result ->
                result.code = code ?: result.code
            }
        } else {
            // Parameter types must list the 20 properties in declaration order, followed by the
            // Int mask and the DefaultConstructorMarker Kotlin adds to its defaults constructor;
            // any mismatch makes getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor = constructorRef ?:
            UnextSakuhinDetailResult::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    List::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    List::class.java, String::class.java, Any::class.java, String::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Arguments follow the same order, and null fills the marker slot. Example: mask
            // 0xFFFFEFFE keeps the parsed catchCopy and name and gives every other property its
            // declared default.
            localConstructor.newInstance(
                    catchCopy, commentLong, commentShort, copyright, createdCountry, createYear,
                    episodeCount, episodeList, imageUrlThumb, imageUrlJacketS, imageUrlJacketL,
                    length, name, ratingType, relationContentList, resolution, castStaffList,
                    seriesCode, showStartedAt, showEndedAt,
                    mask, null ).also { result ->
                result.code = code ?: result.code
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: UnextSakuhinDetailResult?) {
        // A null value throws NullPointerException with this message rather than being written as
        // JSON null.
        var unextSakuhinDetailResult = Objects.requireNonNull<UnextSakuhinDetailResult>(value,
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Each key written here must match a name in options so that fromJson can read a written
        // object back.
        writer.name("catch_copy")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.catchCopy)
        writer.name("comment_long")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.commentLong)
        writer.name("comment_short")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.commentShort)
        writer.name("copyright")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.copyright)
        writer.name("created_country")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.createdCountry)
        writer.name("created_year")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.createYear)
        writer.name("episode_count")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.episodeCount)
        writer.name("episode_list")
        nullableListOfEpisodeListItemAdapter.toJson(writer, unextSakuhinDetailResult.episodeList)
        writer.name("image_url_thumb")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.imageUrlThumb)
        writer.name("image_url_jacket_s")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.imageUrlJacketS)
        writer.name("image_url_jacket_l")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.imageUrlJacketL)
        writer.name("length")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.length)
        writer.name("name")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.name)
        writer.name("rating_type")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.ratingType)
        writer.name("relation_content_list")
        nullableListOfRelationContentListItemAdapter.toJson(writer, unextSakuhinDetailResult.relationContentList)
        writer.name("resolution")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.resolution)
        writer.name("cast_staff_list")
        nullableObjectAdapter.toJson(writer, unextSakuhinDetailResult.castStaffList)
        writer.name("series_code")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.seriesCode)
        writer.name("show_started_at")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.showStartedAt)
        writer.name("show_ended_at")
        nullableStringAdapter.toJson(writer, unextSakuhinDetailResult.showEndedAt)
        writer.name("code")
        // code is written last, after all properties, through the same non-null adapter fromJson
        // uses.
        stringAdapter.toJson(writer, unextSakuhinDetailResult.code)
        writer.endObject()
    }

}
