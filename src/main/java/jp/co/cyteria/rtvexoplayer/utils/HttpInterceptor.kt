package jp.co.cyteria.rtvexoplayer.utils

import okhttp3.Interceptor

object HttpInterceptor {
    /**
     * Always returns null, so callers must handle having no interceptor.
     */
    val instance: Interceptor?
        get() = null
}
