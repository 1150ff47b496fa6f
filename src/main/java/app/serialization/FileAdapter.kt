/*
 * Converts java.io.File to and from JSON as an object holding its path string under "path".
 * Serialization writes only that path. Deserialization returns a File only when the element is an
 * object with a string-readable "path" primitive. Every other shape yields null, with unexpected
 * shapes logged through Logger2 instead of thrown. Round trip: File("a/b.txt") becomes
 * {"path":"a/b.txt"} and back to File("a/b.txt").
 */
package app.serialization

import app.log.Logger2
import com.google.gson.JsonDeserializer
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.File
import java.lang.reflect.Type

class FileAdapter : JsonSerializer<File>, JsonDeserializer<File> {
    /**
     * Examples: {"path":"x"} gives File("x"), while "x", {} or {"path":null} give null.
     */
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): File? = if (jsonElement is JsonObject) {
        val jsonObject = jsonElement.asJsonObject
        // A missing key gives null; a found string is wrapped by the trailing let(::File), which
        // is skipped when the result is null.
        if (jsonObject.has("path")) {
            // Primitives are read as strings; objects and arrays fail the cast and are logged.
            try {
                when (jsonObject.get("path")) {
                    is JsonPrimitive -> {
                        val element: JsonElement = jsonObject.get("path")
                        try {
                            // A number primitive reads as its text, so {"path":5} becomes
                            // File("5").
                            element.asString as String
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger2.logMessage(
                                    "Json parse expected : " + String::class.java.simpleName + ", actual: " + element
                                )
                            }
                            null
                        }
                    }
                    is JsonObject -> jsonObject.get("path") as String
                    is JsonArray -> jsonObject.get("path") as String
                    else -> null
                }
            } catch (e: Exception) {
                // Any exception from the branches above is logged here and turned into null.
                Logger2.logError(e)
                null
            }
        } else {
            null
        }?.let(::File)
    } else {
        null
    }

    /**
     * Only the path is stored; no other File state is written.
     */
    override fun serialize(file: File, type: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("path", file.path)
        return jsonObject
    }
}
