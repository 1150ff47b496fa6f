/*
 * Builds the GET for one group channel: its encoded URL plus flags that always ask for read and
 * delivery receipts.
 */
package app.request

import app.api.ApiEndpoint
import util.SessionUtils
import r2.GetRequest

/** Fetches one group (or feed) channel; [showMember] 1 asks for its member list too. */
class GroupChannelRequest(channelUrl: String, override val isCurrentUserRequired: Boolean, showMember: Int) : GetRequest {
    override val url: String = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL.publicUrl(), SessionUtils.urlEncode(channelUrl))
    /**
     * Only showMember equal to 1 sends "true"; 0, 2 or any other value sends "false".
     */
    override val params: Map<String, String> = mapOf(
        "show_member" to (showMember == 1).toString(),
        "show_read_receipt" to "true",
        "show_delivery_receipt" to "true",
    )
}
