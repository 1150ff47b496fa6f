/*
 * Converts a JSON object holding a single "content" array into LatestDeliveryLiveContentList,
 * passing each element to the list adapter Moshi builds for
 * List<LatestDeliveryLiveContentListItem>. Reading follows the same mask scheme as the item
 * adapter, with one bit for the one property.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

import java.io.IOException
import java.lang.reflect.Constructor

/**
 * JSON adapter for [LatestDeliveryLiveContentList].
 *
 * @see [LatestDeliveryLiveContentList]
 */
class LatestDeliveryLiveContentListJsonAdapter(moshi: Moshi) :
    JsonAdapter<LatestDeliveryLiveContentList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("content")

    /**
     * Requested from Moshi as a parameterized List type, so converting each element is left to the
     * adapter the Moshi instance resolves for the item class.
     */
    private val listOfLatestDeliveryLiveContentListItemAdapter: JsonAdapter<List<LatestDeliveryLiveContentListItem>> =
        moshi.adapter<List<LatestDeliveryLiveContentListItem>>(
            Types.newParameterizedType(
                List::class.java,
                LatestDeliveryLiveContentListItem::class.java
            ),
            emptySet(),
            "contentList"
        )

    @Volatile
    private var constructorRef: Constructor<LatestDeliveryLiveContentList>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(LatestDeliveryLiveContentList)"
    }

    override fun fromJson(reader: JsonReader): LatestDeliveryLiveContentList {

        var contentList: List<LatestDeliveryLiveContentListItem>? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null "content" value throws; only a missing key leaves bit 0 set.
                    contentList = listOfLatestDeliveryLiveContentListItemAdapter.fromJson(reader)
                        ?: throw unexpectedNull("contentList", "content", reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, which is true only when "content" was read. An
        // object without that key, such as {}, leaves mask0 at -1 and takes the reflective path,
        // where the synthetic constructor applies contentList's declared default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, call the constructor directly
            LatestDeliveryLiveContentList(
                contentList = contentList as List<LatestDeliveryLiveContentListItem>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?: LatestDeliveryLiveContentList::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Arguments are the possibly null list, the mask and null for the marker parameter,
            // matching the List, int and marker signature looked up above.
            localConstructor.newInstance(
                contentList,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, list: LatestDeliveryLiveContentList?) {
        if (list == null) {
            // Null input throws rather than writing JSON null; nullSafe() is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfLatestDeliveryLiveContentListItemAdapter.toJson(writer, list.contentList)
        writer.endObject()
    }
}
