/*
 * Holds the optional inputs for a session request and copies them through an Android Parcel by
 * hand. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. Each
 * nullable object is preceded by an int flag: 0 means absent, 1 means present. Sets also carry a
 * size, and preferredAccount is written as a plain nullable string. equals, hashCode and toString
 * all cover the same eight properties, and the class is also marked @Serializable.
 */
package one.auth

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable
import r10.one.auth.idtoken.IDToken
import java.util.LinkedHashSet

/** Details about handling the session */
@Serializable
public class SessionRequest(
    /** Client assertion provided by the client, used for client authentication. */
    public val clientAssertion: ClientAssertion? = null,

    /** Provider of the client assertion. */
    public val clientAssertionProvider: ClientAssertionProvider? = null,

    /** additional scopes to be requested */
    public val scope: Set<String>? = null,

    /** Hint on the account the user is expected to log in with. */
    public val preferredAccount: String? = null,

    public val legacyCredential: LegacyCredential? = null,

    public val idToken: IDToken? = null,

    public val federatedToken: IDToken? = null,

    /**  Requested user-info */
    public val requiredUserInfo: Set<String>? = null) : Parcelable {
    /**
     * Checks the properties in declaration order and returns false at the first mismatch. Sets
     * compare by content, so two scope sets with the same strings in a different order count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other !is SessionRequest) false else if (clientAssertion != other.clientAssertion) false else if (clientAssertionProvider != other.clientAssertionProvider) false else if (scope != other.scope) false else if (preferredAccount != other.preferredAccount) false else if (legacyCredential != other.legacyCredential) false else if (idToken != other.idToken) false else if (federatedToken != other.federatedToken) false else requiredUserInfo == other.requiredUserInfo
    }

    /**
     * Folds the same eight properties as equals with a multiplier of 31, and a null property adds
     * 0, so equal requests hash equally. For example, an instance with every property null hashes
     * to 0.
     */
    override fun hashCode(): Int {
        var result = clientAssertion?.hashCode() ?: 0
        result = 31 * result + (clientAssertionProvider?.hashCode() ?: 0)
        result = 31 * result + (scope?.hashCode() ?: 0)
        result = 31 * result + (preferredAccount?.hashCode() ?: 0)
        result = 31 * result + (legacyCredential?.hashCode() ?: 0)
        result = 31 * result + (idToken?.hashCode() ?: 0)
        result = 31 * result + (federatedToken?.hashCode() ?: 0)
        result = 31 * result + (requiredUserInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * The text includes whatever the nested types' own toString methods return.
     */
    override fun toString(): String {
        return "SessionRequest(clientAssertion=$clientAssertion, clientAssertionProvider=$clientAssertionProvider, scope=$scope, preferredAccount=$preferredAccount, legacyCredential=$legacyCredential, idToken=$idToken, federatedToken=$federatedToken, requiredUserInfo=$requiredUserInfo)"
    }

    /** Provide & override for implementing [Parcelable] */
    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are flagged in the parcelled contents.
        return 0
    }

    /** Provide & override for implementing [Parcelable] */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag means the field is null and nothing else is written for it. A 1 flag is
        // followed by the nested object's own parcel data, and createFromParcel reads the same
        // flag first.
        if (clientAssertion == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            clientAssertion.writeToParcel(out, flags)
        }
        if (clientAssertionProvider == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            clientAssertionProvider.writeToParcel(out, flags)
        }
        // For example, setOf("a", "b") writes 1, 2, "a", "b", while null writes only 0. An empty
        // set writes 1, 0, so it reads back as an empty set and not as null.
        if (scope == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(scope.size)
            for (scope in scope) {
                out.writeString(scope)
            }
        }
        // No presence flag is written here because Parcel.writeString takes null itself, and the
        // reader pulls this slot back with readString.
        out.writeString(preferredAccount)
        if (legacyCredential == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            legacyCredential.writeToParcel(out, flags)
        }
        if (idToken == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            idToken.writeToParcel(out, flags)
        }
        if (federatedToken == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            federatedToken.writeToParcel(out, flags)
        }
        // Uses the same flag, size and elements layout as scope.
        if (requiredUserInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(requiredUserInfo.size)
            for (scope in requiredUserInfo) {
                out.writeString(scope)
            }
        }
    }

    public companion object {
        /** Provide additional features for implementing [Parcelable] */
        @JvmField
        public val CREATOR: Parcelable.Creator<SessionRequest> = object : Parcelable.Creator<SessionRequest> {
            // Sets are written as a presence flag, a size and then the elements.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): SessionRequest {
                // Kotlin evaluates the named arguments in the order they are written, and that
                // order matches writeToParcel's write order. Reordering these arguments would make
                // each read consume another field's bytes.
                return SessionRequest(
                    clientAssertion = if (source.readInt() == 0) null else parcelableCreator<ClientAssertion>().createFromParcel(
                        source),
                    clientAssertionProvider = if (source.readInt() == 0) null else ClientAssertionProvider.CREATOR.createFromParcel(
                        source),
                    scope = if (source.readInt() == 0) null else source.readInt().let { size ->
                        LinkedHashSet<String?>(size).apply {
                            // The size presizes the LinkedHashSet, which keeps elements in the
                            // order they were written.
                            repeat(size) { add(source.readString()) }
                        }
                    } as Set<String>,
                    preferredAccount = source.readString(),
                    legacyCredential = if (source.readInt() == 0) null else parcelableCreator<LegacyCredential>().createFromParcel(
                        source),
                    idToken = if (source.readInt() == 0) null else IDToken.CREATOR.createFromParcel(source),
                    federatedToken = if (source.readInt() == 0) null else IDToken.CREATOR.createFromParcel(source),
                    requiredUserInfo = if (source.readInt() == 0) null else source.readInt().let { size ->
                        LinkedHashSet<String?>(size).apply {
                            repeat(size) { add(source.readString()) }
                        }
                    } as Set<String>)
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<SessionRequest?> = arrayOfNulls<SessionRequest?>(size)
        }
    }
}
