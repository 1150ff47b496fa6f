/*
 * Top-level helpers used independently of each other: a log-line formatter, checks and lookups for
 * polymorphic JSON decoding, forcing an HTTP method onto a connection by reflection, a duration
 * formatter, coroutine resume helpers, a descriptor hash, argument checks and a Bundle-to-JSON
 * converter. Few of them call one another. decodePolymorphic relies on discriminatorName to find
 * the key it reads, and forceMethod relies on setMethodField, which walks up the class chain. None
 * of them keeps state of its own, so they can be called in any order.
 */
package app.serial.util

import android.os.Bundle

import b7.e_2
import b7.z_2

import com.github.kittinunf.fuel.core.Method

import g7.g_2

import i7.b_2

import j7.f_2

import java.net.HttpURLConnection

import k7.q_2

import kotlin.coroutines.Continuation

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonObject

import org.json.JSONArray
import org.json.JSONObject

import p7.c_2
import p7.d_2

import app.util.p_2

import w6.a0_2
import w6.l_2
import w6.q0_2

fun logLine(entry: p7.a_2, queue: c_2, label: String) {
    // The label is left-aligned and padded to 22 characters so that the values after the colon
    // line up across log lines.
    d_2.i.fine("${queue.f} ${"%-22s".format(label)}: ${entry.c}")
}

/**
 * Throws [IllegalStateException] if given [kind] can not be serialized with class discriminator.
 */
fun checkPolymorphicKind(kind: g_2) {
    // Any kind not matched by these branches passes without error.
    when (kind) {
        is g_2.b_2 ->
            throw IllegalStateException("Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")

        is g7.d_2 -> throw IllegalStateException("Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")

        is g7.c_2 -> throw IllegalStateException("Actual serializer for polymorphic cannot be polymorphic itself")
    }
}

fun SerialDescriptor.discriminatorName(json: j7.a_2): String {
    // The first matching annotation wins; the value read from the json configuration is only a
    // fallback when none is present.
    for (i in 0 until this.annotations.size) {
        val a = this.annotations[i]
        if (a is j7.d_2) return a.discriminator
    }
    return json.a.j
}

@Suppress( "UNCHECKED_CAST")
fun <T> f_2.decodePolymorphic(deserializer: e7.a_2<T>): T {
    // Deserializers that are not b_2, or a configuration where d().a.i is set, skip the
    // discriminator lookup and decode directly.
    if (deserializer !is b_2<*> || d().a.i) {
        return deserializer.deserialize(this)
    }
    val v = g()

    val descriptor = deserializer!!.descriptor
    // The body must be a JsonObject; anything else fails with code -1.
    val actual = (v as? JsonObject) ?: throw p_2.e(
        -1,
        "Expected ${JsonObject::class} as the serialized body of ${descriptor.h()}, but had ${v::class}"
    )


    val discriminator = deserializer!!.descriptor.discriminatorName(d())
    // A missing discriminator key leaves type null, and the lookup still runs, so the error below
    // reports 'null'.
    val type = actual[discriminator]?.let { l.b_2.i(it).a() }
    val basePoly = deserializer!! as b_2<Any>
    val serializer = c().d(basePoly.a(), type)
        ?: throw p_2.f(
            -1,
            "Polymorphic serializer was not found for " +
                (if (type == null) "missing class discriminator ('null')" else "class discriminator '$type'"),
            actual.toString()
        )

    // The same object is decoded again through a wrapper that is given the discriminator name and
    // the chosen serializer's descriptor.
    val discriminated = q_2(d(), actual, discriminator, serializer.descriptor)
    return discriminated.F(serializer) as T
}

fun HttpURLConnection.forceMethod(method: Method) {
    // For the constant at ordinal 7 the requestMethod setter is bypassed and the field is written
    // directly.
    if (method.ordinal == 7) {
        // This method is written straight into the "method" field by reflection,
        // on a wrapped "delegate" connection as well
        try {
            // A connection that wraps another in a "delegate" field gets the method forced on the
            // inner one first; without such a field the lookup throws and is ignored.
            val delegateField = this.javaClass.getDeclaredField("delegate")
            delegateField.isAccessible = true
            (delegateField.get(this) as HttpURLConnection?)?.forceMethod(method)
        } catch (ignored: NoSuchFieldException) {
        }
        setMethodField(this.javaClass, method)
    } else {
        this.requestMethod = method.a
    }
}

fun HttpURLConnection.setMethodField(c: Class<*>, method: Method) {
    try {
        // Only fields declared on c are found, so on failure the search moves up one superclass
        // and stops once the superclass is no longer an HttpURLConnection type.
        val methodField = c.getDeclaredField("method")
        methodField.isAccessible = true
        methodField.set(this, method.a)
    } catch (ignored: NoSuchFieldException) {
        if (HttpURLConnection::class.java.isAssignableFrom(c.superclass)) {
            setMethodField(c.superclass, method)
        }
    }
}

fun formatDuration(nanos: Long): String {
    // Values round half away from zero, and the thresholds sit at x99_500 so a value that would
    // round to 1000 moves up a unit: 999_499 ns gives (999_499+500)/1_000 = 999 µs, 999_500 gives
    // (999_500+500_000)/1_000_000 = 1 ms, and -1_500_000 gives (-2_000_000)/1_000_000 = -2 ms. The
    // seconds text ends with a space so it is as long as the two-character units.
    val formattedDuration = when {
        nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "
        nanos <= -999_500 -> "${(nanos - 500_000) / 1_000_000} ms"
        nanos <= 0 -> "${(nanos - 500) / 1_000} \u00b5s"
        nanos < 999_500 -> "${(nanos + 500) / 1_000} \u00b5s"
        nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"
        else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
    }

    // The text is right-aligned to six characters; longer text is not cut.
    return "%6s".format(formattedDuration)
}

// A dispatched continuation hands out its reusable continuation when that one can be reused;
// otherwise a new one is created (mode 2 for dispatched continuations, mode 1 for all others)
fun <T> Continuation<T>.cancellableContinuation(): l_2<T> =
    (this as? e_2)?.l()?.takeIf { it.C() }
        ?: l_2(this, if (this is e_2) 2 else 1)

fun hashDescriptor(d: SerialDescriptor, typeParams: Array<out SerialDescriptor>): Int {
    // Combines the serial name, the type parameters, and the names and kinds of each child with
    // the factor 31, so Int overflow simply wraps. No children make both folds 1.
    var hash = d.h().hashCode()
    hash = hash * 31 + typeParams.contentHashCode()
    hash = hash * 31 + (0 until d.d()).map { index -> d.g(index) }
        .fold(1) { acc, childDescriptor -> 31 * acc + childDescriptor.h().hashCode() }
    hash = hash * 31 + (0 until d.d()).map { index -> d.g(index).kind }
        .fold(1) { acc, kind -> acc * 31 + kind.hashCode() }
    return hash
}

fun Int.isOneOrTwo(): Boolean {
    return this == 1 || this == 2
}

@Suppress("NOTHING_TO_INLINE")
inline fun requireState(toString: String, value: Boolean) {
    // Throws IllegalArgumentException rather than IllegalStateException, with the given text.
    if (!value) throw IllegalArgumentException("state should be: $toString")
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T> requireNonNull(parameterName: String, value: T): T {
    if (value == null) throw IllegalArgumentException("$parameterName can not be null")
    // The value comes back unchanged, so the check can wrap an expression in place.
    return value
}

fun <T> q0_2<T>.resumeWithOutcome(key: Continuation<T>, undispatched: Boolean) {
    val state = this.i()
    val exception = this.e(state)
    // A non-null exception from e(state) makes a failure; otherwise the value from f(state) is the
    // success.
    val result: Result<T> = exception?.let { Result.failure(it) } ?: Result.success(this.f(state))
    
    if (undispatched) {
        // This path requires key to be an e_2; any other continuation throws ClassCastException
        // here.
        val undispatchedKey = key as e_2
        val context = undispatchedKey.e.context
        val oldValue = z_2.b(context, undispatchedKey.g)
        val undispatchedCompletion = if (oldValue !== z_2.a_5) a0_2.d(undispatchedKey.e, context, oldValue) else null
        try {
            undispatchedKey.e.resumeWith(result)
        } finally {
            // The context value is restored after resuming unless a completion object exists and
            // its j0() returns false.
            if (undispatchedCompletion == null || undispatchedCompletion.j0())
                z_2.a(context, oldValue)
        }
    } else {
        key.resumeWith(result)
    }
}

/**
 * Converts a [Bundle] to a [JSONObject].
 *
 * - Nested bundles are converted recursively
 * - Maps become JSONObject, lists and arrays become JSONArray
 * - Keys with a null value are left out
 */
fun Bundle.toJSONObject(): JSONObject {
    val json = JSONObject()
    keySet().filter { key -> get(key) != null }.forEach { key ->
        var value = get(key)
        if (value != null) {
            when (value) {
                is Bundle -> value = value.toJSONObject()
                is Map<*, *> -> value = JSONObject(value)
                is List<*> -> value = JSONArray(value)
            }

            if (value?.javaClass?.isArray == true) {
                // Arrays, primitive ones included, go through a one-entry map so that JSONObject
                // turns them into a JSONArray, which is then read back by that key.
                value = JSONObject(mapOf("k" to value)).getJSONArray("k")
            }
        }

        // Values not converted above, such as strings and numbers, are stored as they are.
        json.put(key, value)
    }

    return json
}
