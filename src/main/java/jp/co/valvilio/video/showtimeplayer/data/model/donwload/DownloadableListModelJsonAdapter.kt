/*
 * Converts DownloadableListModel to and from a JSON object holding a "manifests" list and an
 * "assets" list, and hands each list to a Moshi adapter for its element type. fromJson records in
 * a bit mask which keys it saw. It then builds the model directly when both keys were present, or
 * through a cached reflective constructor that takes the model's defaults for the missing ones.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.donwload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class DownloadableListModelJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadableListModel>() {
    /**
     * selectName returns the position in this list, so 0 means manifests and 1 means assets;
     * reordering it means updating the when branches.
     */
    private val options = JsonReader.Options.of("manifests", "assets")

    private val listOfDownloadableAssetsModelAdapter = moshi.adapter<List<DownloadableAssetsModel>>(
        Types.newParameterizedType(
            List::class.java, DownloadableAssetsModel::class.java
        ), emptySet(), "assets"
    )

    private val listOfDownloadableManifestsModelAdapter =
        moshi.adapter<List<DownloadableManifestsModel>>(
            Types.newParameterizedType(
                List::class.java, DownloadableManifestsModel::class.java
            ), emptySet(), "manifests"
        )

    /**
     * The first fromJson call that needs the reflective constructor looks it up and later calls
     * reuse it; volatile makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadableListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DownloadableListModel)"

    override fun fromJson(reader: JsonReader): DownloadableListModel {
        reader.beginObject()
        // Starts with every bit set; bit 0 is cleared when manifests is read and bit 1 when assets
        // is read, so a bit still set marks a parameter that takes its default.
        var mask0 = -1
        var manifests: List<DownloadableManifestsModel>? = null
        var assets: List<DownloadableAssetsModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a present key is rejected with an error naming the
                    // key, not treated as absent.
                    manifests =
                        listOfDownloadableManifestsModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "manifests", "manifests", reader
                        )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    assets = listOfDownloadableAssetsModelAdapter.fromJson(reader)
                        ?: throw unexpectedNull("assets", "assets", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, so this branch runs only when both keys appeared;
        // with only manifests present mask0 is -2 and the reflective path supplies assets.
        return if (mask0 == -4) {
            // All parameters with defaults are set, invoke the constructor directly
            DownloadableListModel(manifests = manifests as List<DownloadableManifestsModel>,
                assets = assets as List<DownloadableAssetsModel>)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DownloadableListModel> =
                this.constructorRef ?: DownloadableListModel::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Missing lists go in as null; the mask tells the constructor which to replace with
            // defaults, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                manifests,
                assets, mask0, null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value_: DownloadableListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("manifests")
        listOfDownloadableManifestsModelAdapter.toJson(writer, value_.manifests)
        writer.name("assets")
        listOfDownloadableAssetsModelAdapter.toJson(writer, value_.assets)
        writer.endObject()
    }
}
