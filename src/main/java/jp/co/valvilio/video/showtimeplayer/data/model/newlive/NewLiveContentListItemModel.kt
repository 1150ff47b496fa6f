/*
 * Holds one live content list entry as a flat, non-null model and converts the nullable
 * NewLiveContentListItem into it. The companion mapFrom is the way in: it copies each source field
 * and fills every missing value with a default (empty string, 0 or an empty NewLiveGenre), so
 * callers never handle nulls.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

/**
 * Flag fields are strings rather than booleans. After mapFrom they hold "1" or "0", but a directly
 * constructed instance keeps the default "".
 */
data class NewLiveContentListItemModel (

  val id: String = "",
  val name: String = "",
  val type: String = "",
  val catchCopy: String = "",
  val information: String = "",
  val commentLong: String = "",
  val commentShort: String = "",
  val supportedDevice: String = "",
  val sellStartedAt: String = "",
  val sellEndedAt: String = "",
  val liveStartedAt: String = "",
  val liveEndedAt: String = "",
  val relatedUrl: String = "",
  val relatedText: String = "",
  val isPurchased: String = "",
  val isBookmark: String = "",
  val liveStatus: String = "",
  val priceLow: Int = 0,
  val priceHigh: Int = 0,
  val isMemberFree: String = "",
  val isFree: String = "",
  val genre: NewLiveGenre = NewLiveGenre(),
  val progress: Int = 0,
  val imageUrlMain: String = "",
  val imageUrlJacket: String = ""
) {
    companion object {
        // mapping
        fun mapFrom(item: NewLiveContentListItem?): NewLiveContentListItemModel? {
            // Returns null only when the input item is null. Otherwise a model is always produced.
            return item?.let {
                // Nullable booleans become "1" for true and "0" for both false and null, so a
                // missing flag reads the same as false. Prices and progress fall back to 0. The id
                // and type fields are passed through toString() instead of being defaulted.
                NewLiveContentListItemModel(
                  id =            it.id.toString(),
                  name =          it.name ?: "",
                  type =          it.type.toString(),
                  catchCopy =     it.catchCopy ?: "",
                  information =   it.information ?: "",
                  commentLong =   it.commentLong ?: "",
                  commentShort =  it.commentShort ?: "",
                  supportedDevice = it.supportedDevice ?: "",
                  sellStartedAt = it.sellStartedAt ?: "",
                  sellEndedAt =   it.sellEndedAt ?: "",
                  liveStartedAt = it.liveStartedAt ?: "",
                  liveEndedAt =   it.liveEndedAt ?: "",
                  relatedUrl =    it.relatedUrl ?: "",
                  relatedText =   it.relatedText ?: "",
                  isPurchased =   it.isPurchased?.let { if(it) "1" else "0" } ?: "0",
                  isBookmark =    it.isBookmark?.let { if(it) "1" else "0" } ?: "0",
                  liveStatus =    it.liveStatus ?: "",
                  priceLow =      it.priceLow ?: 0,
                  priceHigh =     it.priceHigh ?: 0,
                  isMemberFree =  it.isMemberFree?.let { if(it) "1" else "0" } ?: "0",
                  isFree =        it.isFree?.let { if(it) "1" else "0" } ?: "0",
                  genre =         it.genre ?: NewLiveGenre(),
                  progress =      it.progress ?: 0,
                  imageUrlMain =  it.imageUrlMain ?: "",
                  imageUrlJacket = it.imageUrlJacket ?: ""
                )
            }
        }
    }
}
