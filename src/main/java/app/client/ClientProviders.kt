package app.client

import com.google.android.exoplayer2.extractor.flv.RequestQueueProvider
import com.google.android.exoplayer2.extractor.mkv.ApiClientProvider
import websocket.WebSocketClientProvider

/**
 * Each provider defaults to its DEFAULT, so callers pass only the ones they replace.
 */
class ClientProviders(
    val webSocketClientProvider: WebSocketClientProvider = WebSocketClientProvider.DEFAULT,
    val requestQueueProvider: RequestQueueProvider = RequestQueueProvider.DEFAULT,
    val apiClientProvider: ApiClientProvider = ApiClientProvider.DEFAULT
)
