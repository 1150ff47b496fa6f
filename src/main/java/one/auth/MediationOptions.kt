/*
 * Carries the mediation settings (optional authentication method, prompt set, completion and
 * failure pending intents) across process boundaries as a Parcelable. writeToParcel and CREATOR
 * must stay in lockstep: the method string, then the prompt count and each prompt's enum name,
 * then the two pending intents. equals, hashCode and toString all cover the same four properties.
 */
package one.auth

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

/**
 * Options to customize mediation.
 *
 * @property requestedAuthenticationMethod Requested authentication method, or null
 * @property requiredPrompts Set of prompts
 * @property complete Pending intent for completion
 * @property failure Pending intent for failure
 */
class MediationOptions(
    val requestedAuthenticationMethod: String?, val requiredPrompts: Set<Prompt>,
    val complete: PendingIntent,
    val failure: PendingIntent,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Set equality ignores order, so the same prompts added in a different order still compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediationOptions) return false

        if (requestedAuthenticationMethod != other.requestedAuthenticationMethod) return false
        if (requiredPrompts != other.requiredPrompts) return false
        if (complete != other.complete) return false
        if (failure != other.failure) return false

        return true
    }

    override fun hashCode(): Int {
        // A null method contributes 0, then each later property is folded in with the
        // multiply-by-31 step.
        var result = requestedAuthenticationMethod?.hashCode() ?: 0
        result = 31 * result + requiredPrompts.hashCode()
        result = 31 * result + complete.hashCode()
        result = 31 * result + failure.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediationOptions(" +
                "requestedAuthenticationMethod=$requestedAuthenticationMethod" +
                ", requiredPrompts=$requiredPrompts" +
                ", complete=$complete" +
                ", failure=$failure)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(requestedAuthenticationMethod)
        out.writeInt(requiredPrompts.size)
        // Writes the enum name, such as SELECT_ACCOUNT, not the lowercase value that toString
        // returns, because the reader rebuilds it with Prompt.valueOf.
        requiredPrompts.forEach { out.writeString(it.name) }
        out.writeParcelable(complete, flags)
        out.writeParcelable(failure, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediationOptions> {
            // Reads fields in the exact order writeToParcel wrote them; the LinkedHashSet sized to
            // the count keeps the written prompt order.
            override fun createFromParcel(parcel: Parcel): MediationOptions = MediationOptions(
                parcel.readString(),
                parcel.readInt().let { size ->
                    LinkedHashSet<Prompt>(size).also { set ->
                        repeat(size) { set += Prompt.valueOf(parcel.readString()!!) }
                    }
                },
                parcel.readParcelable<PendingIntent>(MediationOptions::class.java.classLoader)!!,
                parcel.readParcelable<PendingIntent>(MediationOptions::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<MediationOptions?> = arrayOfNulls(size)
        }
    }
}
