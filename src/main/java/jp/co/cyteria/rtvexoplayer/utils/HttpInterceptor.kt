package jp.co.cyteria.rtvexoplayer.utils

import okhttp3.Interceptor as HttpClient

object HttpInterceptor {
    /**
     * Always returns null, so callers must handle having no client.
     */
    val instance: HttpClient?
        get() = null
}
