/*
 * Error event that starts from the base defaults, clears the four error fields until callers set
 * them, and is sent under its own event type.
 */
package jp.co.valvilio.video.showtimeplayer.util.treasuredata

import android.content.Context

class TreasureDataError(context: Context) : BaseTreasureData(context) {
    init {
        super.addDefaultFields()
        setEventProperty("error_category_code", null)
        setEventProperty("error_code", null)
        setEventProperty("error_details", null)
        setEventProperty("error_occurs", null)
    }

    override fun getEventType(): String {
        return "error_code_log"
    }
}
