/*
 * Describes a component by package and class name, with config and extra keys for exchanging a
 * client assertion, and sends it through Android Parcels. writeToParcel and CREATOR must keep the
 * same field order.
 */
package one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ClientAssertionProvider(
	val pkg: String,
	val cls: String,
	val config: Map<String, String>,
	val reqKey: String,
	val resKey: String,
	val configExtraKey: String,
	val clientAssertionExtraKey: String,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, i: Int) {
		with (out) {
			writeString(pkg)
			writeString(cls)
			// The map is written as a count followed by alternating keys and values, so an empty
			// map writes only 0.
			writeInt(config.size)
			for ((key, value) in config) {
				writeString(key)
				writeString(value)
			}
			writeString(reqKey)
			writeString(resKey)
			writeString(configExtraKey)
			writeString(clientAssertionExtraKey)
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ClientAssertionProvider> {
			override fun createFromParcel(parcel: Parcel) = with (parcel) {
				ClientAssertionProvider(
					readString()!!,
					readString()!!,
					readInt().let { count ->
						LinkedHashMap<String, String>(count).apply {
							// For a count of 0 the range 1..0 is empty, so no pairs are read. Each
							// pair reads its key and then its value, matching the write loop.
							for (i in 1..count) {
								put(readString()!!, readString()!!)
							}
						}
					},
					readString()!!,
					readString()!!,
					readString()!!,
					readString()!!,
				)
			}

			override fun newArray(i: Int): Array<ClientAssertionProvider?> {
				return arrayOfNulls(i)
			}
		}
	}
}
