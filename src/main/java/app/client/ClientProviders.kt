/*
 * Groups the WebSocket, request queue and API client providers into one holder, each defaulting to
 * its type's DEFAULT instance.
 */
package app.client

import app.request.RequestQueueProvider
import app.request.ApiClientProvider
import app.websocket.WebSocketClientProvider

class ClientProviders(
    val webSocketClientProvider: WebSocketClientProvider = WebSocketClientProvider.DEFAULT,
    val requestQueueProvider: RequestQueueProvider = RequestQueueProvider.DEFAULT,
    val apiClientProvider: ApiClientProvider = ApiClientProvider.DEFAULT
)
