/*
 * Wraps one credential string so it can be sent through Android Parcels; the reader takes back
 * exactly the single string the writer put in.
 */
package one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
internal data class CredentialEncryptionResponse(val credential: String) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, i: Int) {
		with (out) {
			writeString(credential)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<CredentialEncryptionResponse> {
			override fun createFromParcel(parcel: Parcel): CredentialEncryptionResponse {
				return with (parcel) {
					// If the parcel holds a null string here, !! throws NullPointerException.
					CredentialEncryptionResponse(readString()!!)
				}
			}
			override fun newArray(i: Int): Array<CredentialEncryptionResponse?> {
				return arrayOfNulls(i)
			}
		}
	}
}
