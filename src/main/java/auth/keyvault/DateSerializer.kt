/*
 * Serializer that writes dates as UTC strings with a literal Z and reads them back, using a new
 * formatter for each call.
 */
package auth.keyvault

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A date as an ISO-8601 UTC time to the second, e.g. "2026-12-13T15:00:00Z". */
object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("auth.keyvault.Date", PrimitiveKind.STRING)

    /**
     * A new SimpleDateFormat per call, since that class keeps parse state and cannot be shared
     * between threads; non-lenient parsing rejects "2026-02-30T00:00:00Z" instead of rolling it
     * into March.
     */
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
        isLenient = false
    }

    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(format().format(value))

    /**
     * The Z is matched as a literal, so an offset such as "+09:00" or fractional seconds make
     * parsing fail with a ParseException.
     */
    override fun deserialize(decoder: Decoder): Date = format().parse(decoder.decodeString())!!
}
