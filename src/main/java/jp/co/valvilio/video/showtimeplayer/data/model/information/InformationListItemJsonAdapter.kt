/*
 * Reads and writes one InformationListItem as a JSON object with eight string keys. fromJson walks
 * the object once and matches each key to its index in options. It stores the value in a local and
 * clears that index's bit in bitMask. After endObject, the mask decides between the plain
 * constructor and a default-argument constructor found by reflection, which is cached in
 * constructorRef. toJson writes the same eight keys in a fixed order, and both directions share
 * one String adapter.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.information

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InformationListItemJsonAdapter(moshi: Moshi) : JsonAdapter<InformationListItem>() {
    /**
     * A key's index in this list is its case number in fromJson's when and its bit position in
     * bitMask (index n clears bit 1 shl n), so adding or reordering a key means changing all three
     * together.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "comment",
        "url",
        "supported_device",
        "show_started_at",
        "show_ended_at",
        "disp_flag"
    )
    /**
     * Non-null String adapter shared by all eight fields; a JSON null read through it comes back
     * as null and is then rejected by the unexpectedNull checks.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(InformationListItem)"

    override fun fromJson(reader: JsonReader): InformationListItem {
        var id: String? = null
        var name: String? = null
        var comment: String? = null
        var url: String? = null
        var supportedDevice: String? = null
        var showStartedAt: String? = null
        var showEndedAt: String? = null
        var displayFlag: String? = null
        // Starts with every bit set, and each key read clears its own bit, so a set bit in the low
        // eight means that field was absent; with all eight present the value is -1 with 1..128
        // cleared, which is -256.
        var bitMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options give -1, and both name and value are skipped, so extra
                    // fields are ignored; a repeated known key just overwrites the local, since
                    // its bit is already clear.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // A key that is present with a JSON null is an error, unlike an absent
                        // key, which falls through to the default-argument path.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    bitMask = bitMask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    bitMask = bitMask and 2.inv()
                }
                2 -> {
                    comment = stringAdapter.fromJson(reader)
                    if (comment == null) {
                        throw Util.unexpectedNull("comment", "comment", reader)
                    }
                    bitMask = bitMask and 4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                    bitMask = bitMask and 8.inv()
                }
                4 -> {
                    supportedDevice = stringAdapter.fromJson(reader)
                    if (supportedDevice == null) {
                        throw Util.unexpectedNull("supportedDevice", "supported_device", reader)
                    }
                    bitMask = bitMask and 16.inv()
                }
                5 -> {
                    showStartedAt = stringAdapter.fromJson(reader)
                    if (showStartedAt == null) {
                        throw Util.unexpectedNull("showStartedAt", "show_started_at", reader)
                    }
                    bitMask = bitMask and 32.inv()
                }
                6 -> {
                    showEndedAt = stringAdapter.fromJson(reader)
                    if (showEndedAt == null) {
                        throw Util.unexpectedNull("showEndedAt", "show_ended_at", reader)
                    }
                    bitMask = bitMask and 64.inv()
                }
                7 -> {
                    displayFlag = stringAdapter.fromJson(reader)
                    if (displayFlag == null) {
                        throw Util.unexpectedNull("displayFlag", "disp_flag", reader)
                    }
                    bitMask = bitMask and 128.inv()
                }
            }
        }
        reader.endObject()
        // 全項目が揃っていれば通常のコンストラクタ、欠けていればデフォルト引数用の合成コンストラクタを使う
        if (bitMask == -256) {
            // Every key was present, so each local was set non-null in the loop and the !!
            // assertions hold.
            return InformationListItem(
                id = id!!, name = name!!, comment = comment!!, url = url!!,
                supportedDevice = supportedDevice!!, showStartedAt = showStartedAt!!,
                showEndedAt = showEndedAt!!, displayFlag = displayFlag!!,
            )
        } else {
            // Looks up the constructor taking the eight values, an Int mask and the marker; the
            // mask tells it which parameters to replace with defaults. Example: JSON without url
            // leaves bit 8 set, so bitMask is -248 and url, passed as null, gets its default. A
            // racing thread may repeat the lookup, which only stores an equivalent Constructor.
            val localConstructor = constructorRef ?: InformationListItem::class.java.getDeclaredConstructor(
                *arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ), *emptyArray()
            ).also { constructorRef = it }

            // Order must match the parameter types above: eight values, then the mask, then null
            // in the marker slot.
            val instance = arrayOf(id, name, comment, url, supportedDevice, showStartedAt, showEndedAt, displayFlag,  bitMask, null)
            return localConstructor.newInstance(*instance)
        }
    }


    override fun toJson(jsonWriter: JsonWriter, value_: InformationListItem?) {
        if (value_ == null) {
            // Null input is refused rather than written as JSON null; callers that need that wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Keys are written in this fixed order, whatever order they were read in.
            jsonWriter.beginObject()
            jsonWriter.name("id")
            stringAdapter.toJson(jsonWriter, value_.id)
            jsonWriter.name("name")
            stringAdapter.toJson(jsonWriter, value_.name)
            jsonWriter.name("comment")
            stringAdapter.toJson(jsonWriter, value_.comment)
            jsonWriter.name("url")
            stringAdapter.toJson(jsonWriter, value_.url)
            jsonWriter.name("supported_device")
            stringAdapter.toJson(jsonWriter, value_.supportedDevice)
            jsonWriter.name("show_started_at")
            stringAdapter.toJson(jsonWriter, value_.showStartedAt)
            jsonWriter.name("show_ended_at")
            stringAdapter.toJson(jsonWriter, value_.showEndedAt)
            jsonWriter.name("disp_flag")
            stringAdapter.toJson(jsonWriter, value_.displayFlag)
            jsonWriter.endObject()
        }
    }

    @Volatile
    private var constructorRef: Constructor<InformationListItem>? = null
}
