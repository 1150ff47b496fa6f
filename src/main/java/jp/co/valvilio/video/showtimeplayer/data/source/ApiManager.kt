/*
 * Builds OkHttp clients and Retrofit services, with one of three interceptors signing each
 * client's requests. Each create*Service call builds a fresh Moshi instance, OkHttpClient and
 * Retrofit. The base URL comes from the api.server system property, or else a fallback host chosen
 * per method. Creating an ApiManager calls createBasicAuthService, because the shared
 * authInterceptor wraps an AccessTokenApiService.
 */
package jp.co.valvilio.video.showtimeplayer.data.source

import retrofit2.converter.moshi.MoshiConverterFactory

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import com.squareup.moshi.Moshi

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.AccessTokenApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.interceptors.AuthInterceptor
import jp.co.valvilio.video.showtimeplayer.data.source.remote.interceptors.RequestInterceptor

import okhttp3.logging.HttpLoggingInterceptor

import logging.AppLogger

import okhttp3.Authenticator
import okhttp3.ConnectionPool
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import retrofit2.Retrofit

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class ApiManager {
    companion object {
        private const val HTTP_CONNECT_TIMEOUT = 10L
        private const val HTTP_WRITE_TIMEOUT = 20L
        private const val HTTP_READ_TIMEOUT = 20L

        private const val HTTP_KEEP_ALIVE_DURATION = 3L
        private const val HTTP_MAX_IDLE_CONNECTIONS = 15
    }

    /**
     * This is set while the object is being constructed, through createBasicAuthService. That path
     * passes basicAuthMode true, so the when below never reads this field before it holds a value.
     */
    private val authInterceptor = AuthInterceptor(
        createBasicAuthService(AccessTokenApiService::class.java)!!
    )

    /**
     * Each call returns a new client with its own connection pool. basicAuthMode takes priority
     * over basicAuthTokenOnly, and when both are false the OAuth interceptor is used.
     */
    fun createHttpClient(
        basicAuthMode: Boolean = false,
        basicAuthTokenOnly: Boolean = false
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // Keeps up to 15 idle connections, each for at most 3 minutes.
            connectionPool(
                ConnectionPool(
                    HTTP_MAX_IDLE_CONNECTIONS,
                    HTTP_KEEP_ALIVE_DURATION,
                    TimeUnit.MINUTES
                )
            )
            // A connect gives up after 10 seconds, and a read or write after 20 seconds.
            connectTimeout(timeout = HTTP_CONNECT_TIMEOUT, unit = TimeUnit.SECONDS)
            readTimeout(timeout = HTTP_READ_TIMEOUT, unit = TimeUnit.SECONDS)
            writeTimeout(timeout = HTTP_WRITE_TIMEOUT, unit = TimeUnit.SECONDS)
            // This is added before the when, so the user-agent interceptor runs ahead of the auth
            // interceptor.
            interceptors().add(RequestInterceptor.createUserAgentInterceptor())
            when {
                // Set for getting access token
                basicAuthMode -> interceptors().add(RequestInterceptor.createBasicInterceptor())
                // With its default of true, createApiService lands here. Passing false falls
                // through to the OAuth branch, which reads the shared preferences.
                basicAuthTokenOnly -> interceptors().add(authInterceptor)
                else -> interceptors().add(
                    RequestInterceptor.createOAuthInterceptor(RTVSharedPreference.getOrCreateInstance(RTVApplication.context))
                )
            }

            // As a network interceptor, this sees each request after all the application
            // interceptors have run. No logging level is set here.
            networkInterceptors().add(HttpLoggingInterceptor())
        }.build()
    }

    /**
     * The client built here uses basic auth. The constructor relies on this path.
     */
    fun <S> createBasicAuthService(serviceClass: Class<S>): S? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("api.server") ?: "https://auth.streaming.example/")
            .client(createHttpClient(true, false))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
        return retrofit.create(serviceClass)
    }

    /**
     * Falls back to the API host. Its client uses the token-only or OAuth interceptor, picked by
     * basicAuthTokenOnly.
     */
    fun <S> createApiService(serviceClass: Class<S>, basicAuthTokenOnly: Boolean = true): S? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("api.server") ?: "https://api.streaming.example/")
            .client(createHttpClient(false, basicAuthTokenOnly))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
        return retrofit.create(serviceClass)
    }

    /**
     * Uses the same fallback host as createBasicAuthService, but signs requests with the
     * token-only or OAuth interceptor instead of basic auth.
     */
    fun <S> createAuthService(serviceClass: Class<S>, basicAuthTokenOnly: Boolean = true): S? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("api.server") ?: "https://auth.streaming.example/")
            .client(createHttpClient(false, basicAuthTokenOnly))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
        return retrofit.create(serviceClass)
    }

    /**
     * Differs from createApiService only in its fallback host.
     */
    fun <S> createLiveApiService(serviceClass: Class<S>, basicAuthTokenOnly: Boolean = true): S? {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("api.server") ?: "https://api-live.streaming.example/")
            .client(createHttpClient(false, basicAuthTokenOnly))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
        return retrofit.create(serviceClass)
    }

    /**
     * Answers an authentication challenge by resending the failed request with the proxy
     * credentials given to the constructor.
     */
    class AuthenticatorImpl(private val userName: String, private val password: String) : Authenticator {

        @Throws(IOException::class)
        override fun authenticate(route: Route?, response: Response): Request {

            // Encodes the credentials as Basic in ISO-8859-1. Only a masked line is logged.
            val credentials = Credentials.basic(userName, password, StandardCharsets.ISO_8859_1)
            AppLogger.log("Proxy-Authorization: ****")

            // Replaces any earlier Proxy-Authorization header on the copied request.
            return response.request.newBuilder()
                .header("Proxy-Authorization", credentials)
                .build()
        }
    }
}
