/*
 * Flattens a parsed NewLiveItemList into non-null values. Text fields fall back to empty strings,
 * price falls back to 0, and each Boolean becomes "1" or "0".
 */
package jp.co.valvilio.video.showtimeplayer.data.model.newlive

data class NewLiveItemListModel(
        val id: String = "",
        val type: String = "",
        val title: String = "",
        val price: Int = 0,
        val sellStartedAt: String = "",
        val sellEndedAt: String = "",
        val isPurchased: String = "",
        val isFree: String = "",
        val isMemberFree: String = "",
        val isSell: String = ""
) {
    companion object {
        /**
         * A null input returns null. A null id or type becomes the text "null" through toString,
         * not an empty string. A null Boolean maps to "0", just like false.
         */
        fun mapFrom(newLiveItemList: NewLiveItemList?): NewLiveItemListModel? {
            return newLiveItemList?.let {
                NewLiveItemListModel(
                        id = it.id.toString(),
                        type = it.type.toString(),
                        title = it.title ?: "",
                        price = it.price ?: 0,
                        sellStartedAt = it.sellStartedAt ?: "",
                        sellEndedAt = it.sellEndedAt ?: "",
                        isPurchased = it.isPurchased?.let { p -> if (p) "1" else "0" } ?: "0",
                        isFree = it.isFree?.let { f -> if (f) "1" else "0" } ?: "0",
                        isMemberFree = it.isMemberFree?.let { m -> if (m) "1" else "0" } ?: "0",
                        isSell = it.isSell?.let { s -> if (s) "1" else "0" } ?: "0",
                )
            }
        }
    }
}
