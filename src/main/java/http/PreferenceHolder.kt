package http

/**
 * The type that app.http2.HttpRequestGateway gives itself; nothing calls a member of it.
 */
interface PreferenceHolder
