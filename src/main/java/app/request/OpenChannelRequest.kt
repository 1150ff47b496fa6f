/*
 * Builds the GET for one open channel from its encoded URL, with no query parameters.
 */
package app.request

import app.api.ApiEndpoint
import util.SessionUtils
import r2.GetRequest

/** Fetches one open channel; [isCurrentUserRequired] when only a logged-in user may ask. */
class OpenChannelRequest(channelUrl: String, override val isCurrentUserRequired: Boolean) : GetRequest {
    override val url: String = String.format(ApiEndpoint.OPENCHANNELS_CHANNELURL.publicUrl(), SessionUtils.urlEncode(channelUrl))
}
