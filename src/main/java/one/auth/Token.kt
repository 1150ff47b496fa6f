/*
 * Pairs a string value with an expiry time in epoch milliseconds. It parcels the value and then
 * the expiry, and CREATOR reads them back in that same order. Equality, hashing and the text form
 * all use both fields.
 */
package one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import java.util.Date

/** A token marked with its expiry */
@Serializable
public class Token(val value: String, val validUntil: Long) : Parcelable {
    /**
     * The token counts as expired once the clock reaches validUntil. For example, with
     * validUntil=1000 and a current time of 1000, it is expired.
     */
    public val isExpired: Boolean get() = Date().time >= validUntil

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(value)
            writeLong(validUntil)
        }
    }

    override fun equals(other: Any?): Boolean = if (this === other) true else if (other !is Token) false else value == other.value && validUntil == other.validUntil

    override fun hashCode(): Int = 31 * value.hashCode() + validUntil.hashCode()

    override fun toString(): String = "Token(value=$value, validUntil=$validUntil)"

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Token> = object : Parcelable.Creator<Token> {
            // value is a non-null String, so the string read back is non-null when this reads data
            // written by writeToParcel.
            override fun createFromParcel(parcel: Parcel): Token = with(parcel) { Token(readString()!!, readLong()) }

            override fun newArray(size: Int): Array<Token?> = arrayOfNulls(size)
        }
    }
}
