/*
 * loadWords must run before containsNGWord means anything: until then the list is empty and every
 * text passes.
 */
package jp.co.valvilio.video.showtimeplayer.util

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication

/**
 * The words a live chat nickname may not contain, one a line in res/raw/live_chat_ng_words.txt;
 * the check ignores case.
 */
class NGWordsFilter {
    private val words = mutableListOf<String>()

    /**
     * Clearing first makes a reload replace the list instead of appending to it. Lines are
     * trimmed, and blank lines are skipped.
     */
    fun loadWords() {
        words.clear()
        RTVApplication.context.resources.openRawResource(R.raw.live_chat_ng_words).bufferedReader().useLines { lines ->
            lines.map { it.trim() }.filter { it.isNotEmpty() }.forEach { words.add(it.lowercase()) }
        }
    }

    fun containsNGWord(text: String): Boolean {
        val lower = text.lowercase()
        return words.any { lower.contains(it) }
    }
}
