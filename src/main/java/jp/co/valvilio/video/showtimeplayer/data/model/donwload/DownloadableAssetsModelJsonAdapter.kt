/*
 * Converts JSON objects with snake_case keys to and from DownloadableAssetsModel, reading six
 * properties by name and writing them back in a fixed order. fromJson records which keys appeared
 * in a bit mask. If all six appeared, it calls the primary constructor; otherwise it uses a
 * reflective defaults constructor, cached in constructorRef, so that missing properties take their
 * declared defaults.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class DownloadableAssetsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadableAssetsModel>() {

    /**
     * Indexes match the when branches in fromJson: selectName returns 0 for "id" through 5 for
     * "filter_name", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "order_index",
        "dl_name",
        "bitrate",
        "size",
        "filter_name"
    )

    /**
     * Shared by id and orderIndex, just as stringAdapter serves dlName and filterName and
     * longAdapter serves bitrate and size.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "dlName"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "bitrate"
    )

    @Volatile
    private var constructorRef: Constructor<DownloadableAssetsModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DownloadableAssetsModel)"

    override fun fromJson(reader: JsonReader): DownloadableAssetsModel {
        // These zeros and nulls are placeholders; for an absent key the defaults constructor
        // ignores the placeholder and uses the property's default.
        var id: Int? = 0
        var orderIndex: Int? = 0
        var dlName: String? = null
        var bitrate: Long? = 0L
        var size: Long? = 0L
        var filterName: String?= null
        // Every bit starts set and each key read clears its own bit (id bit 0 through filterName
        // bit 5), so bits still set mark properties to default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected even though an absent key is accepted.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    orderIndex = intAdapter.fromJson(reader)
                    if (orderIndex == null) {
                        throw Util.unexpectedNull("orderIndex", "order_index", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    dlName = stringAdapter.fromJson(reader)
                    if (dlName == null) {
                        throw Util.unexpectedNull("dlName", "dl_name", reader)
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    bitrate = longAdapter.fromJson(reader)
                    if (bitrate == null) {
                        throw Util.unexpectedNull("bitrate", "bitrate", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    size = longAdapter.fromJson(reader)
                    if (size == null) {
                        throw Util.unexpectedNull("size", "size", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    filterName = stringAdapter.fromJson(reader)
                    if (filterName == null) {
                        throw Util.unexpectedNull("filterName", "filter_name", reader)
                    }
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Unknown keys are consumed with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six properties were present; otherwise the defaults constructor fills in the missing ones.
        if (mask == -64) {
            // Every property was read non-null here, so the !! and casts cannot fail.
            return DownloadableAssetsModel(
                id = id!!,
                orderIndex = orderIndex!!,
                dlName = dlName as String,
                bitrate = bitrate!!,
                size = size!!,
                filterName = filterName as String
            )
        }
        // Kotlin's synthetic defaults constructor takes the six values, then the mask as an Int,
        // then a marker argument.
        val localConstructor: Constructor<DownloadableAssetsModel> =
            this.constructorRef
                ?: DownloadableAssetsModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Example: JSON with only id and dl_name gives -1 and not 1 and not 4 = -6; bits 1, 3, 4
        // and 5 stay set, so orderIndex, bitrate, size and filterName take their defaults.
        return localConstructor.newInstance(
            id,
            orderIndex,
            dlName,
            bitrate,
            size,
            filterName,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DownloadableAssetsModel?
    ) {
        // All six keys are always written, in fixed order; a null value throws, so nullable uses
        // need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("order_index")
        intAdapter.toJson(writer, value.orderIndex)
        writer.name("dl_name")
        stringAdapter.toJson(writer, value.dlName)
        writer.name("bitrate")
        longAdapter.toJson(writer, value.bitrate)
        writer.name("size")
        longAdapter.toJson(writer, value.size)
        writer.name("filter_name")
        stringAdapter.toJson(writer, value.filterName)
        writer.endObject()
    }
}
