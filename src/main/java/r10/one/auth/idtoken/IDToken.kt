/*
 * Holds a compact JWT and decodes it lazily to read its claims; equality, hashing, printing and
 * parcelling use only the raw text. decodedParts turns the first two parts into maps and lists
 * through toValue and keeps the third as bytes, and subject reads the payload map from it. The
 * lazy value is transient, so serialization writes only data.
 */
package r10.one.auth.idtoken

import android.os.Parcel
import android.os.Parcelable
import encoding.Base64Codec
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

/**
 * A JWT ID token as issued ([data] is the compact form). Its header and payload are decoded on
 * first use; the signature part stays as raw bytes.
 */
@Serializable
class IDToken(val data: String) : Parcelable {
    @Transient
    val decodedParts: Lazy<List<Any>> = lazy {
        // For "h.p.s" the result is [header map, payload map, signature bytes]. Padding is trimmed
        // before decoding, and a part that decodes to JSON null becomes an empty map.
        data.split('.').mapIndexed { index, part ->
            val bytes = Base64Codec.decode(part.trimEnd('='))
            if (index < 2) toValue(Json.parseToJsonElement(bytes.toString(Charsets.UTF_8))) ?: emptyMap<String, Any>()
            else bytes
        }
    }

    /** The "sub" claim. */
    val subject: String?
        get() = (decodedParts.value[1] as Map<*, *>)["sub"] as? String

    override fun equals(other: Any?): Boolean = other is IDToken && other.data == data

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = "IDToken(data=$data)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IDToken> = object : Parcelable.Creator<IDToken> {
            // The read string is not null here because writeToParcel always writes the non-null
            // data.
            override fun createFromParcel(parcel: Parcel): IDToken = IDToken(parcel.readString()!!)

            override fun newArray(size: Int): Array<IDToken?> = arrayOfNulls(size)
        }

        /**
         * Strings stay strings, true and false become Booleans and whole numbers become Longs; any
         * other number keeps its text, so 1.5 becomes "1.5".
         */
        private fun toValue(element: JsonElement): Any? = when (element) {
            is JsonNull -> null
            is JsonPrimitive -> if (element.isString) element.content
                else element.booleanOrNull ?: element.longOrNull ?: element.content
            is JsonObject -> element.mapValues { toValue(it.value) }
            is JsonArray -> element.map { toValue(it) }
        }
    }
}
