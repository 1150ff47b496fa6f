package app.serialization

import app.log.Logger2
import com.google.gson.JsonDeserializer
import com.google.gson.JsonArray as JsonArray2
import com.google.gson.JsonDeserializationContext as JsonDeserializationContext2
import com.google.gson.JsonElement as JsonElement2
import com.google.gson.JsonNull as JsonNull2
import com.google.gson.JsonObject as JsonObject2
import com.google.gson.JsonPrimitive as JsonPrimitive2
import com.google.gson.JsonSerializationContext as JsonSerializationContext2
import com.google.gson.JsonSerializer as JsonSerializer2
import java.io.File
import java.lang.reflect.Type

/**
 * Stores a File as {"path": file.path}, so {"path":"a/b.txt"} reads back as File("a/b.txt").
 */
class FileAdapter : JsonSerializer2<File>, JsonDeserializer<File> {
    override fun deserialize(
        jsonElement: JsonElement2,
        type: Type,
        context: JsonDeserializationContext2
    ): File? = if (jsonElement is JsonObject2) {
        val jsonObject = jsonElement.asJsonObject
        if (jsonObject.has("path")) {
            // Primitives are read as strings; objects and arrays fail the cast and are logged.
            try {
                when (jsonObject.get("path")) {
                    is JsonPrimitive2 -> {
                        val element: JsonElement2 = jsonObject.get("path")
                        try {
                            element.asString as String
                        } catch (e: Exception) {
                            // A JSON null path yields null without logging; other unreadable
                            // primitives are logged first.
                            if (element !is JsonNull2) {
                                Logger2.logMessage(
                                    "Json parse expected : " + String::class.java.simpleName + ", actual: " + element
                                )
                            }
                            null
                        }
                    }
                    is JsonObject2 -> jsonObject.get("path") as String
                    is JsonArray2 -> jsonObject.get("path") as String
                    else -> null
                }
            } catch (e: Exception) {
                Logger2.logError(e)
                null
            }
        } else {
            null
        }?.let(::File)
    } else {
        null
    }

    override fun serialize(file: File, type: Type, context: JsonSerializationContext2): JsonElement2 {
        val jsonObject = JsonObject2()
        jsonObject.addProperty("path", file.path)
        return jsonObject
    }
}
