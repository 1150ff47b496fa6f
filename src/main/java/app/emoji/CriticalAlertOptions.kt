/*
 * Holds a critical-alert sound name and volume, defaulting to "default" and 1.0, with equality
 * over both fields and conversion to and from JSON. fromJson reads each key on its own. A
 * primitive value is converted with Gson's asString or asDouble. A conversion failure is logged
 * and yields null. A missing key or null result falls back to that field's default, so a broken
 * name still keeps a good volume.
 */
package app.emoji

import app.util.addNumber

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2
import app.util.HashUtil

public class CriticalAlertOptions @JvmOverloads public constructor(
    private val name: String = "default",
    private val volume: Double = 1.0
) {
    public fun getName(): String {
        return name
    }

    public fun getVolume(): Double {
        return volume
    }

    override fun toString(): String {
        return "AppleCriticalAlertOptions{" +
            "name='" + name + '\'' +
            ", volume=" + volume +
            '}'
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || o !is CriticalAlertOptions) return false
        val that = o
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return java.lang.Double.compare(that.volume, volume) == 0 &&
            name == that.name
    }

    override fun hashCode(): Int {
        return HashUtil.hash(name, volume)
    }

    public fun toJson(): JsonObject {
        val data = JsonObject()
        this.name.also { value ->
            data.addProperty("name", value)
        }
        this.volume.also { value ->
            data.addNumber("volume", value)
        }
        return data
    }

    public companion object {
        @JvmStatic
        public fun fromJson(jsonObject: JsonObject): CriticalAlertOptions {
            // A missing or unreadable value falls back to the default.
            val name: String = (if (jsonObject.has("name")) {
                try {
                    when (jsonObject.get("name")) {
                        is JsonPrimitive -> {
                            val element: JsonElement = jsonObject.get("name")
                            // Gson converts numbers and booleans to text here, so {"name": 5}
                            // gives the name "5".
                            try {
                                element.asString
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger2.log(
                                        "Json parse expected : " + String::class.java.simpleName +
                                            ", actual: " + element
                                    )
                                }
                                null
                            }
                        }
                        is JsonObject -> jsonObject.get("name") as String
                        is JsonArray -> jsonObject.get("name") as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                    null
                }
            } else {
                null
            }) ?: "default"

            // A JSON null value is a JsonNull, not a primitive, so it takes the else branch and
            // gives the default 1.0.
            val volume: Double = (if (jsonObject.has("volume")) {
                try {
                    when (jsonObject.get("volume")) {
                        is JsonPrimitive -> {
                            val element: JsonElement = jsonObject.get("volume")
                            try {
                                // A string primitive is parsed as a number, so "0.5" gives 0.5.
                                // Text such as "loud" fails to parse, is logged, and falls back to
                                // 1.0.
                                element.asDouble
                            } catch (e: Exception) {
                                if (element !is JsonNull) {
                                    Logger2.log(
                                        "Json parse expected : " + Double::class.javaObjectType.simpleName +
                                            ", actual: " + element
                                    )
                                }
                                null
                            }
                        }
                        is JsonObject -> jsonObject.get("volume") as Double
                        is JsonArray -> jsonObject.get("volume") as Double
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                    null
                }
            } else {
                null
            }) ?: 1.0

            // A JSON object such as {} gives CriticalAlertOptions("default", 1.0).
            return CriticalAlertOptions(name, volume)
        }
    }
}
