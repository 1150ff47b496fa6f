/*
 * Helpers that return the caller's default only when the key is missing; a present key is read
 * with optBoolean or optString.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import org.json.JSONObject

fun JSONObject.optBooleanOrDefault(key: String, defaultValue: Boolean = false): Boolean =
    if (has(key)) optBoolean(key) else defaultValue

fun JSONObject.optStringOrDefault(key: String, defaultValue: String = ""): String =
    if (has(key)) optString(key) else defaultValue
