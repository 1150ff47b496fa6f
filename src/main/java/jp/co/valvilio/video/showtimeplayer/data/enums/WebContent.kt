/*
 * Maps four web content entries to fixed integer content ids.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class WebContent(val contentId: Int) {
  NBA_LEAGUE_PASS(244556),
  UNEXT_PACK(150875),
  UNEXT_ADULT_PACK(158601),
  NBA_PACK_ID(233584);

  companion object
}
