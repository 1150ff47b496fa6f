/*
 * Reads and writes DownloadableManifestsModel as a JSON object with five constructor keys plus
 * fileName, using one shared Int adapter and one shared String adapter. fromJson clears one mask
 * bit per constructor key it sees. It then calls the constructor directly when all five appeared,
 * or calls a cached reflective constructor that applies defaults for the rest. fileName is not a
 * constructor parameter, so it is read separately and assigned once the object exists. toJson
 * writes all six keys, so fileName survives a write followed by a read.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class DownloadableManifestsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<DownloadableManifestsModel>() {
    /**
     * selectName returns the position here, 0 to 5; fileName at 5 gets no mask bit because it is
     * never passed to the constructor.
     */
    private val options = JsonReader.Options.of(
        "start_pos", "end_pos", "path", "path_playinfo", "replace_target_filter_name", "fileName"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "startPosition")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "path")

    @Volatile
    private var constructorRef: Constructor<DownloadableManifestsModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DownloadableManifestsModel)"

    override fun fromJson(reader: JsonReader): DownloadableManifestsModel {
        reader.beginObject()
        // The ints start at 0 rather than null so the reflective call can unbox them into
        // primitive parameters when a key is missing; the mask still makes the constructor use its
        // own defaults.
        var startPosition: Int? = 0
        var endPosition: Int? = 0
        var path: String? = null
        var pathPlayInfo: String? = null
        var replaceTargetFilterName: String? = null
        var fileName: String? = null
        // Bit n is cleared when option n, for n from 0 to 4, is read; an unknown key or fileName
        // leaves the mask unchanged.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any of these keys throws rather than falling back to the
                    // default.
                    startPosition = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "startPosition", "start_pos", reader
                        )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    endPosition = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "endPosition", "end_pos", reader
                        )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    path = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("path", "path", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    pathPlayInfo = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "pathPlayInfo", "path_playinfo", reader
                        )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    replaceTargetFilterName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "replaceTargetFilterName", "replace_target_filter_name", reader
                        )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    fileName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("fileName", "fileName", reader)
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 4 cleared is -32. JSON holding only start_pos and path clears bits 0
        // and 2, which leaves -6, so the reflective branch supplies end_pos, path_playinfo and
        // replace_target_filter_name.
        return if (mask0 == -32) {
            // All parameters with defaults are set, invoke the constructor directly
            DownloadableManifestsModel(startPosition!!,
                endPosition!!,
                path as String,
                pathPlayInfo as String,
                replaceTargetFilterName as String).apply {
                // When fileName was absent, the property's own initial value is kept rather than
                // overwritten.
                this.fileName = fileName ?: this.fileName
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DownloadableManifestsModel> =
                this.constructorRef ?: DownloadableManifestsModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Absent strings go in as null and absent ints as 0; the mask argument decides which
            // of them the constructor replaces with defaults, and the final null fills the marker
            // parameter.
            localConstructor.newInstance(
                startPosition,
                endPosition,
                path,
                pathPlayInfo,
                replaceTargetFilterName,
                mask0,
                null
            ).apply {
                // Applied on this path too, so fileName is restored no matter which constructor
                // built the object.
                this.fileName = fileName ?: this.fileName
            }
        }
    }


    override fun toJson(writer: JsonWriter, value_: DownloadableManifestsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_pos")
        intAdapter.toJson(writer, value_.startPosition)
        writer.name("end_pos")
        intAdapter.toJson(writer, value_.endPosition)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("path_playinfo")
        stringAdapter.toJson(writer, value_.pathPlayInfo)
        writer.name("replace_target_filter_name")
        stringAdapter.toJson(writer, value_.replaceTargetFilterName)
        // fileName is read from the mutable body property, so it reflects whatever was assigned
        // after construction.
        writer.name("fileName")
        stringAdapter.toJson(writer, value_.fileName)
        writer.endObject()
    }
}
