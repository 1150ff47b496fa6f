/*
 * Checks how the Moshi adapter for LiveContentList handles its "content" field: a missing field
 * leaves an empty contentList, and an explicit null fails parsing.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertTrue
import org.junit.Test

class LiveContentListJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(LiveContentList::class.java)

    @Test
    fun missingContentGivesEmptyListButExplicitNullIsRejected() {
        assertTrue(adapter.fromJson("{}")!!.contentList.isEmpty())
        try {
            adapter.fromJson("""{"content":null}""")
            // Reached only if fromJson returned without throwing; the empty catch below swallows
            // the JsonDataException the test expects.
            throw AssertionError("null content accepted")
        } catch (expected: JsonDataException) {
        }
    }
}
