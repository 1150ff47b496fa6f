/*
 * The values are bit sums: 3 is the text bit 1 plus the stamp bit 2, and -1 marks no known value.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.enums

/**
 * Which kinds of posts are held back, by the server's post_restriction_bit (1 text, 2 stamps); an
 * unknown value is NONE.
 */
enum class PostRestrictionType(val type: Int) {
    NONE(-1),
    NOT_RESTRICTION(0),
    RESTRICTION_POST_TEXT(1),
    RESTRICTION_POST_STAMP(2),
    RESTRICTION_POST_TEXT_AND_STAMP(3),
}
