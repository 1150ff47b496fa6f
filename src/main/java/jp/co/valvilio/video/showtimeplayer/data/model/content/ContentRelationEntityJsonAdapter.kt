/*
 * Converts ContentRelationEntity to and from a JSON object with Moshi, passing each value to a
 * shared String, nullable String or List<PRIconEntity> adapter. Reading fills one local per key
 * and records in a bit mask which keys were seen. When all ten keys were present, the data class
 * constructor is called directly. Otherwise a default-argument constructor, found by reflection,
 * receives the mask so that absent properties take their declared defaults. Writing emits all ten
 * keys in a fixed order.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ContentRelationEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentRelationEntity>() {

    /**
     * The position of each key here is the index that selectName returns, and it must match both
     * the when branch and the mask bit for that property: the key at index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "name",
        "pr_icon_list",
        "name_title",
        "point_ave",
        "link_url",
        "image_url_jacket",
        "image_url_thumb",
        "is_premium"
    )

    /**
     * One adapter serves all nine non-null String properties, and each call site in fromJson turns
     * a JSON null read through it into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val listOfPRIconEntityAdapter: JsonAdapter<List<PRIconEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PRIconEntity::class.java
        ),
        emptySet(), "prIconList"
    )

    /**
     * Used only for point_ave, so a JSON null there is kept as null instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pointAve")

    @Volatile
    private var constructorRef: Constructor<ContentRelationEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ContentRelationEntity)"

    /**
     * If a key appears twice, the later value overwrites the earlier one, and the bit for that key
     * stays cleared.
     */
    override fun fromJson(reader: JsonReader): ContentRelationEntity {
        var idRef: String? = null
        var typeRef: String? = null
        var nameRef: String? = null
        var prIconListRef: List<PRIconEntity>? = null
        var nameTitleRef: String? = null
        var pointAveRef: String? = null
        var linkUrlRef: String? = null
        var imageUrlJacketRef: String? = null
        var imageUrlThumbRef: String? = null
        var isPremiumRef: String? = null

        // A set bit means the property was absent and takes its default value
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            val selectedName = reader.selectName(options)
            when (selectedName) {
                -1 -> {
                    // An index of -1 means the key is not one of the ten, so the name and its
                    // whole value, nested content included, are consumed to keep the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property fails the parse here with an error that
                    // names both the Kotlin property and the JSON key, instead of falling back to
                    // the default.
                    idRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    mask = mask and 0b1.inv()
                }
                1 -> {
                    typeRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                    mask = mask and 0b10.inv()
                }
                2 -> {
                    nameRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                    mask = mask and 0b100.inv()
                }
                3 -> {
                    prIconListRef = listOfPRIconEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "prIconList", "pr_icon_list", reader
                    )
                    mask = mask and 0b1000.inv()
                }
                4 -> {
                    nameTitleRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nameTitle", "name_title", reader
                    )
                    mask = mask and 0b10000.inv()
                }
                5 -> {
                    // An explicit null is accepted here and still clears bit 5, so null reaches
                    // the constructor as a supplied value.
                    pointAveRef = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b100000.inv()
                }
                6 -> {
                    linkUrlRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "linkUrl", "link_url", reader
                    )
                    mask = mask and 0b1000000.inv()
                }
                7 -> {
                    imageUrlJacketRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrlJacket", "image_url_jacket", reader
                    )
                    mask = mask and 0b10000000.inv()
                }
                8 -> {
                    imageUrlThumbRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrlThumb", "image_url_thumb", reader
                    )
                    mask = mask and 0b100000000.inv()
                }
                9 -> {
                    isPremiumRef = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isPremium", "is_premium", reader
                    )
                    mask = mask and 0b1000000000.inv()
                }
            }
        }

        reader.endObject()

        // Inverting ten set bits leaves exactly those ten bits cleared, so equality means every
        // key was read. For example, an object with only id and name leaves mask = -1 and ~1 and
        // ~4, whose bits 1 and 3 to 9 are still set, so the else branch runs. The casts below hold
        // because each local is non-null once its bit is cleared; pointAve is the one exception
        // and may be null.
        if (mask == 0b1111111111.inv()) {
            return ContentRelationEntity(
                id = idRef as String,
                type = typeRef as String,
                name = nameRef as String,
                prIconList = prIconListRef as List<PRIconEntity>,
                nameTitle = nameTitleRef as String,
                pointAve = pointAveRef,
                linkUrl = linkUrlRef as String,
                imageUrlJacket = imageUrlJacketRef as String,
                imageUrlThumb = imageUrlThumbRef as String,
                isPremium = isPremiumRef as String
            )
        } else {
            // The parameter types follow the constructor that Kotlin generates for default
            // arguments: the ten properties, then an Int mask, then the marker type. The lookup
            // runs only while constructorRef is still null.
            val localConstructor: Constructor<ContentRelationEntity> =
                this.constructorRef ?: ContentRelationEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Locals that are still null for absent keys are passed together with the mask, and
            // the constructor substitutes the declared default for every property whose bit is
            // set. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                idRef,
                typeRef,
                nameRef,
                prIconListRef,
                nameTitleRef,
                pointAveRef,
                linkUrlRef,
                imageUrlJacketRef,
                imageUrlThumbRef,
                isPremiumRef,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ContentRelationEntity?) {
        // Only a non-null entity can be written; callers must wrap the adapter with nullSafe() to
        // write null.
        val nonNullValue: ContentRelationEntity = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, nonNullValue.id)
        writer.name("type")
        stringAdapter.toJson(writer, nonNullValue.type)
        writer.name("name")
        stringAdapter.toJson(writer, nonNullValue.name)
        writer.name("pr_icon_list")
        listOfPRIconEntityAdapter.toJson(writer, nonNullValue.prIconList)
        writer.name("name_title")
        stringAdapter.toJson(writer, nonNullValue.nameTitle)
        // A null pointAve goes through the nullable adapter, so it is handed to the writer as a
        // null value rather than raising an error.
        writer.name("point_ave")
        nullableStringAdapter.toJson(writer, nonNullValue.pointAve)
        writer.name("link_url")
        stringAdapter.toJson(writer, nonNullValue.linkUrl)
        writer.name("image_url_jacket")
        stringAdapter.toJson(writer, nonNullValue.imageUrlJacket)
        writer.name("image_url_thumb")
        stringAdapter.toJson(writer, nonNullValue.imageUrlThumb)
        writer.name("is_premium")
        stringAdapter.toJson(writer, nonNullValue.isPremium)
        writer.endObject()
    }
}
