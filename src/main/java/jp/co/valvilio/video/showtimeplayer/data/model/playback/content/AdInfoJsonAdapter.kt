/*
 * Converts AdInfo to and from JSON with Moshi. fromJson matches each key against a fixed option
 * list. It reads non-null strings for six keys and nullable strings for asset_key_aes and
 * asset_key_nodrm, and it clears one bit in a mask for each key it reads. When all eight keys
 * arrived, it calls the primary constructor. Otherwise it looks up the constructor Kotlin provides
 * for default arguments, caches it, and passes the mask so that unread properties take their
 * defaults. toJson writes the properties in the same key order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AdInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdInfo>() {
    /**
     * Option indexes 0 to 7 follow this order, and the when branches in fromJson depend on it, so
     * reordering keys here means changing the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "timeout",
        "ssai_allow_flag", "asset_key_aes", "asset_key_nodrm", "asset_key_fairplay", "game_id")

    /**
     * Shared by the six non-null String properties; when it returns null, fromJson throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Used for asset_key_aes and asset_key_nodrm, where a JSON null is kept as null instead of
     * being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "assetKeyAes")

    @Volatile
    private var constructorRef: Constructor<AdInfo>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AdInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): AdInfo = reader.let { reader ->
        var type: String? = null
        var url: String? = null
        var timeout: String? = null
        var ssaiAllowFlag: String? = null
        var assetKeyAes: String? = null
        var assetNeyNoDrm: String? = null
        var assetKeyFairplay: String? = null
        var gameId: String? = null
        // Each set bit marks a property not read, left to the constructor's default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null throws instead of falling back to the
                // default; only a missing key gets the default.
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    // Clearing bit 0 (mask -1 becomes -2) tells the default-argument constructor
                    // that type was supplied.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    timeout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout",
                        "timeout", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    ssaiAllowFlag = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("ssaiAllowFlag", "ssai_allow_flag", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    // A JSON null here is stored and still clears the bit, so the property becomes
                    // null.
                    assetKeyAes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    assetNeyNoDrm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    assetKeyFairplay = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("assetKeyFairplay", "asset_key_fairplay", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId",
                        "game_id", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // Reading all eight keys clears bits 0 to 7 and leaves 0xFFFFFF00, so every local is set
        // and the casts hold. If game_id is missing, bit 7 stays set, mask0 is 0xFFFFFF80, and the
        // else branch runs.
        return@let if (mask0 == 0xFFFFFF00.toInt()) {
            AdInfo(type = type as String, url = url as String, timeout = timeout as String,
                ssaiAllowFlag = ssaiAllowFlag as String,
                assetKeyAes = assetKeyAes, assetNeyNoDrm = assetNeyNoDrm,
                    assetKeyFairplay = assetKeyFairplay as String, gameId = gameId as String)
        } else {
            // The signature is the eight properties, then the Int mask, then the marker parameter
            // of Kotlin's default-argument constructor; it is looked up only when constructorRef
            // is empty.
            val localConstructor = this.constructorRef ?:
            AdInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
            }
            // Null is passed as the marker, and properties whose bit is still set receive their
            // defaults, so their null locals are ignored.
            localConstructor.newInstance(type, url, timeout, ssaiAllowFlag, assetKeyAes,
                assetNeyNoDrm, assetKeyFairplay, gameId, mask0,  null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdInfo?) {
        // Null is rejected; callers need nullSafe() to write a nullable AdInfo.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written under its JSON key in options order; the null asset keys go
        // through the nullable adapter, and the writer's null settings decide what appears.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("timeout")
        stringAdapter.toJson(writer, value.timeout)
        writer.name("ssai_allow_flag")
        stringAdapter.toJson(writer, value.ssaiAllowFlag)
        writer.name("asset_key_aes")
        nullableStringAdapter.toJson(writer, value.assetKeyAes)
        writer.name("asset_key_nodrm")
        nullableStringAdapter.toJson(writer, value.assetNeyNoDrm)
        writer.name("asset_key_fairplay")
        stringAdapter.toJson(writer, value.assetKeyFairplay)
        writer.name("game_id")
        stringAdapter.toJson(writer, value.gameId)
        writer.endObject()
    }
}
