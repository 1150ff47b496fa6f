/*
 * Turns a loosely typed cast and staff map into a list of label-to-names pairs.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

data class UnextCastStaffModel(
    val castStaffList: List<Pair<String, String>> = listOf()
) {
    companion object {
        fun convertFrom(castStaffMap: Map<*, *>?): UnextCastStaffModel {
            // Only non-empty list values survive, so a null map gives an empty list and
            // {"director": ["A","B"]} gives ("director", "A\nB"); toMap keeps the later entry when
            // two keys share a string form.
            val castStaffList = castStaffMap
                ?.filter { it.value is List<*> && (it.value as List<*>).isNotEmpty() }
                ?.map { it.key.toString() to (it.value as List<*>).joinToString("\n") }
                ?.toMap()
                ?.toList()
                ?: listOf()
            return UnextCastStaffModel(castStaffList = castStaffList)
        }
    }
}
