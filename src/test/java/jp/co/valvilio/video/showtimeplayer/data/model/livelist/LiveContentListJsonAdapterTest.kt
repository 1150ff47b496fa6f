package jp.co.valvilio.video.showtimeplayer.data.model.livelist

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LiveContentListJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(LiveContentList::class.java)

    @Test
    fun readsLiveListThroughGeneratedAdapter() {
        val list = adapter.fromJson(
            """{"content":[{"id":"L1","name":"Match","disp_order":null,"extra":1}]}"""
        )!!
        assertEquals("L1", list.contentList.single().id)
        assertEquals("Match", list.contentList.single().name)
        assertEquals(null, list.contentList.single().displayOrder)
        assertEquals("", list.contentList.single().type)
    }

    @Test
    fun missingContentGivesEmptyListButExplicitNullIsRejected() {
        assertTrue(adapter.fromJson("{}")!!.contentList.isEmpty())
        try {
            adapter.fromJson("""{"content":null}""")
            throw AssertionError("null content accepted")
        } catch (expected: JsonDataException) {
        }
    }
}
