package jp.co.cyteria.rtvexoplayer.utils

import http.HttpClient

object HttpInterceptor {
    /**
     * Always returns null, so callers must handle having no client.
     */
    val instance: HttpClient?
        get() = null
}
