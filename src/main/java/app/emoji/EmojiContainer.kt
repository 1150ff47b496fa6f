/*
 * Parses the server's emoji list into categories. Fields that are missing or of the wrong shape
 * become empty values instead of throwing, so a partial answer still produces a usable object.
 */
package app.emoji

import app.util.getAsOrNull
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The application's emoji (stamp) categories as the server lists them, with the hash of the set. */
class EmojiContainer(obj: JsonObject) {
    /**
     * A missing hash gives an empty string.
     */
    val emojiHash: String = obj.getAsOrNull<String>("emoji_hash") ?: ""
    /**
     * Elements that are not objects are skipped, and a missing array gives an empty list.
     */
    val emojiCategories: List<EmojiCategory> = obj.getAsOrNull<JsonArray>("emoji_categories")
        ?.mapNotNull { if (it.isJsonObject) EmojiCategory(it.asJsonObject) else null }
        .orEmpty()

    override fun toString(): String = "EmojiContainer(emojiHash='$emojiHash', emojiCategories=$emojiCategories)"
}

/** One category of emojis (stamps): its id, name, image and emojis. */
class EmojiCategory(obj: JsonObject) {
    /**
     * A missing id reads as 0, which is not distinguishable from a real id of 0.
     */
    val id: Long = obj.getAsOrNull<Long>("id") ?: 0L
    val name: String = obj.getAsOrNull<String>("name") ?: ""
    val url: String = obj.getAsOrNull<String>("url") ?: ""
    /**
     * Emojis follow the same rule: non-object entries are dropped, and a missing array gives an
     * empty list.
     */
    val emojis: List<Emoji> = obj.getAsOrNull<JsonArray>("emojis")
        ?.mapNotNull { if (it.isJsonObject) Emoji(it.asJsonObject) else null }
        .orEmpty()

    override fun toString(): String = "EmojiCategory(id=$id, name='$name', url='$url', emojis=$emojis)"
}
