/*
 * Reads and writes NewLivePath with Moshi using a fixed table of its 18 JSON keys. fromJson walks
 * the object once. It decodes each known key with one of four shared nullable adapters, keeps the
 * value in a local and clears that key's bit in a mask, and it skips unknown keys. When every key
 * was seen it calls the plain constructor. Otherwise it calls the default-arguments constructor
 * with the mask and caches that reflected constructor for later calls. toJson writes all 18 keys
 * in the same order as the table.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * Uses the Moshi instance only at construction, to obtain the nested adapters once; every later
 * read or write reuses them.
 */
class NewLivePathJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewLivePath>() {

    /**
     * Order matters because selectName returns the index in this list. Key i goes with when-branch
     * i and mask bit 2^i; for example "path" is index 5 and bit 32. Adding or reordering a key
     * must keep the branches and bits in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "item_id",
        "item_type",
        "type",
        "platform_type",
        "bitrates",
        "path",
        "path_ss",
        "path_hls",
        "path_hls_aes",
        "path_dash",
        "resolution",
        "attribute",
        "attribute_name",
        "replace_target_filter_name",
        "playready",
        "fairplay",
        "widevine",
        "aes"
    )

    /**
     * One Int? adapter serves all five Int properties. The field name passed here only labels
     * exception messages, so it says itemId even when the adapter decodes type or resolution.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "itemId"
    )
    /**
     * Likewise shared by all eight String properties, from platformType through
     * replaceTargetFilterName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "platformType"
    )

    /**
     * Built from the parameterized type List<NewLiveBitrate>, so each element is decoded by
     * whatever adapter Moshi holds for NewLiveBitrate.
     */
    private val nullableListOfNewLiveBitrateAdapter: JsonAdapter<List<NewLiveBitrate>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NewLiveBitrate::class.java),
        emptySet(),
        "bitrates"
    )

    /**
     * Shared by the four license properties playready, fairplay, widevine and aes.
     */
    private val nullableNewLiveLicenseAdapter: JsonAdapter<NewLiveLicense?> = moshi.adapter(
        NewLiveLicense::class.java,
        emptySet(),
        "playready"
    )

    @Volatile
    private var constructorRef: Constructor<NewLivePath>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("NewLivePath").append(')')
    }

    /**
     * Every local starts null, which is also each property's default. A key that is absent, or
     * present with JSON null, therefore ends up null either way, and a repeated key keeps its
     * later value.
     */
    override fun fromJson(reader: JsonReader): NewLivePath {
        var itemId: Int? = null
        var itemType: Int? = null
        var type: Int? = null
        var platformType: String? = null
        var bitrates: List<NewLiveBitrate>? = null

        var path: String? = null
        var pathSs: String? = null
        var pathHls: String? = null
        var pathHlsAes: String? = null
        var pathDash: String? = null

        var resolution: Int? = null
        var attribute: Int? = null
        var attributeName: String? = null
        var replaceTargetFilterName: String? = null

        var playready: NewLiveLicense? = null
        var fairplay: NewLiveLicense? = null
        var widevine: NewLiveLicense? = null
        var aes: NewLiveLicense? = null

        // A set bit marks a property that did not appear in the JSON.
        var mask0 = -1

        reader.beginObject()
        // mask0 begins as -1, with all bits set. Each known key's branch clears its own bit, so
        // after the loop the low 18 bits show which keys never appeared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    itemId = nullableIntAdapter.fromJson(reader)
                    // 1.inv() has every bit set except bit 0, so the AND clears only itemId's bit.
                    // The branches below do the same with 2, 4, and so on up to 131072.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    itemType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    type = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    platformType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    bitrates = nullableListOfNewLiveBitrateAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    pathSs = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    pathHls = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    pathHlsAes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    pathDash = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    resolution = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    attribute = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    attributeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    replaceTargetFilterName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    playready = nullableNewLiveLicenseAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    fairplay = nullableNewLiveLicenseAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    widevine = nullableNewLiveLicenseAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    aes = nullableNewLiveLicenseAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }

                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so the name must
                    // be skipped before its value. skipValue also skips a nested object or array
                    // as a whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -262144 is -1 with the low 18 bits cleared, which is -(2^18), so it means every key was
        // seen and no defaults are needed. Example: if only "path_ss" is missing, bit 64 stays
        // set, mask0 is -262080, and the else branch runs.
        return if (mask0 == -262144) {
            NewLivePath(
                itemId = itemId,
                itemType = itemType,
                type = type,
                platformType = platformType,
                bitrates = bitrates,

                path = path,
                pathSs = pathSs,
                pathHls = pathHls,
                pathHlsAes = pathHlsAes,
                pathDash = pathDash,

                resolution = resolution,
                attribute = attribute,
                attributeName = attributeName,
                replaceTargetFilterName = replaceTargetFilterName,

                playready = playready,
                fairplay = fairplay,
                widevine = widevine,
                aes = aes,
            )
        } else {
            // Missing properties take their defaults through the synthetic default-arguments constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewLivePath> = constructorRef ?: NewLivePath::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,

                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,

                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,

                NewLiveLicense::class.java,
                NewLiveLicense::class.java,
                NewLiveLicense::class.java,
                NewLiveLicense::class.java,

                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stores the first lookup for later calls. The !! that follows only narrows the
                // type, since getDeclaredConstructor either returns a constructor or throws.
                constructorRef = it
            }!!

            // Arguments are the 18 properties in declaration order, then the mask, then null for
            // the marker parameter. Set bits in the mask tell the constructor which parameters to
            // replace with their defaults. Every default here is null, so the result matches what
            // the plain constructor would build from the same locals.
            localConstructor.newInstance(
                itemId,
                itemType,
                type,
                platformType,
                bitrates,

                path,
                pathSs,
                pathHls,
                pathHlsAes,
                pathDash,

                resolution,
                attribute,
                attributeName,
                replaceTargetFilterName,

                playready,
                fairplay,
                widevine,
                aes,

                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key in the table's order. A null property is handed to
     * its nested adapter as null, and whether its key then appears in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NewLivePath?) {
        // Null properties are accepted; only a null NewLivePath as a whole is rejected here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("item_id")
        nullableIntAdapter.toJson(writer, value_.itemId)
        writer.name("item_type")
        nullableIntAdapter.toJson(writer, value_.itemType)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value_.type)
        writer.name("platform_type")
        nullableStringAdapter.toJson(writer, value_.platformType)

        // The list goes through the NewLiveBitrate element adapter, one array entry per element.
        writer.name("bitrates")
        nullableListOfNewLiveBitrateAdapter.toJson(writer, value_.bitrates)

        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("path_ss")
        nullableStringAdapter.toJson(writer, value_.pathSs)
        writer.name("path_hls")
        nullableStringAdapter.toJson(writer, value_.pathHls)
        writer.name("path_hls_aes")
        nullableStringAdapter.toJson(writer, value_.pathHlsAes)
        writer.name("path_dash")
        nullableStringAdapter.toJson(writer, value_.pathDash)

        writer.name("resolution")
        nullableIntAdapter.toJson(writer, value_.resolution)
        writer.name("attribute")
        nullableIntAdapter.toJson(writer, value_.attribute)
        writer.name("attribute_name")
        nullableStringAdapter.toJson(writer, value_.attributeName)
        writer.name("replace_target_filter_name")
        nullableStringAdapter.toJson(writer, value_.replaceTargetFilterName)

        writer.name("playready")
        nullableNewLiveLicenseAdapter.toJson(writer, value_.playready)
        writer.name("fairplay")
        nullableNewLiveLicenseAdapter.toJson(writer, value_.fairplay)
        writer.name("widevine")
        nullableNewLiveLicenseAdapter.toJson(writer, value_.widevine)
        writer.name("aes")
        nullableNewLiveLicenseAdapter.toJson(writer, value_.aes)

        writer.endObject()
    }
}
