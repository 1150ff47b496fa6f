/*
 * Plain JUnit tests of LinkUrlParser.parse and LinkUrlHandler.getLinkType on links under one host.
 * They check which result a path fills, how its segments and query keys map to fields, how
 * percent-escapes are undone and which code each kind of link gets. Some links are passed whole
 * through URLEncoder, so both functions must accept an encoded link as well as a plain one.
 */
package linkurl

import java.net.URLEncoder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LinkUrlParserTest {

    private val host = "https://tv.provider.example"

    @Test
    fun searchLinkTakesPathConditionAndJoinsRepeatedQueryKeys() {
        val link = "$host/search/tag_id/5?keyword=drama&sub_genre_id_list[]=1&sub_genre_id_list[]=2" +
            "&sort_type=new&sort_type=popular&tag_id=7&tag_id_list[]=8&flag&unknown=x"
        // The whole link is encoded, so parse has to decode it before reading the path and the
        // query.
        val search = LinkUrlParser.parse(URLEncoder.encode(link, "UTF-8")).search!!

        assertEquals("5", search.tagId)
        // A tag_id path condition fills only tagId; genreCode keeps its empty default.
        assertEquals("", search.genreCode)
        assertEquals("drama", search.query.keyword)
        // A [] key that repeats gathers its values in order.
        assertArrayEquals(arrayOf("1", "2"), search.query.subGenreIdList)
        // a single-value key repeated: the later value wins
        assertEquals("popular", search.query.sortType)
        // tag_id comes first in tag_id_list
        assertArrayEquals(arrayOf("7", "8"), search.query.tagIdList)
    }

    @Test
    fun searchLinkKeepsEscapedSeparatorsInsideItsWords() {
        // %2F, %26 and %2C sit inside values, and the results show they are decoded only after
        // splitting: "AC/DC" stays one segment, "rock&roll" one value and "1,2" one list item.
        val search = LinkUrlParser.parse("$host/search/cast_staff/AC%2FDC?keyword=rock%26roll&tag_id_list[]=1%2C2").search!!
        assertEquals("AC/DC", search.castStaff)
        assertEquals("rock&roll", search.query.keyword)
        assertArrayEquals(arrayOf("1,2"), search.query.tagIdList)
    }

    @Test
    fun searchLinkWithUnknownConditionOrNoQueryKeepsDefaults() {
        // colour isn't a known condition, so all six fields stay empty and the query equals a
        // default LinkUrlSearchQuery.
        val search = LinkUrlParser.parse("$host/search/colour/red").search!!
        assertEquals(listOf("", "", "", "", "", ""),
            listOf(search.tagId, search.subGenreId, search.genreCode, search.castStaff, search.serviceId, search.campaignId))
        assertEquals(linkurl.dto.LinkUrlSearchQuery(), search.query)

        assertEquals("ANIME", LinkUrlParser.parse("$host/search/genre_code/ANIME").search!!.genreCode)
    }

    @Test
    fun contentGenreAndRankingLinksReadTheirSegments() {
        assertEquals("123", LinkUrlParser.parse("$host/content/123").linkUrlContent!!.contentId)
        // Without an id segment, contentId is empty rather than null.
        assertEquals("", LinkUrlParser.parse("$host/content").linkUrlContent!!.contentId)
        assertEquals("SPORTS", LinkUrlParser.parse("$host/genre/SPORTS").linkUrlGenre!!.genreCode)

        // The segment after ranking is the term, and the one after genre is the genre code.
        val ranking = LinkUrlParser.parse("$host/ranking/daily/genre/MOVIE").linkUrlRanking!!
        assertEquals("daily", ranking.term)
        assertEquals("MOVIE", ranking.genreCode)

        // An unknown path leaves both search and linkUrlContent null.
        val unknown = LinkUrlParser.parse("$host/static/page")
        assertNull(unknown.search)
        assertNull(unknown.linkUrlContent)
    }

    @Test
    fun linkTypeCodes() {
        assertEquals(1, LinkUrlHandler.getLinkType("$host/search?keyword=a"))
        // An encoded content link gives the same code as a plain one would.
        assertEquals(2, LinkUrlHandler.getLinkType(URLEncoder.encode("$host/content/9", "UTF-8")))
        assertEquals(3, LinkUrlHandler.getLinkType("$host/genre/A"))
        assertEquals(4, LinkUrlHandler.getLinkType("$host/ranking/weekly"))
        assertEquals(0, LinkUrlHandler.getLinkType("$host/static/page"))
        // Another scheme and host gives 0 even though its path is content/1.
        assertEquals(0, LinkUrlHandler.getLinkType("providervideo://video.provider.example/content/1"))
        assertEquals(0, LinkUrlHandler.getLinkType(""))
    }
}
