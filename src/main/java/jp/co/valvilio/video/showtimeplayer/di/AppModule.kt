package jp.co.valvilio.video.showtimeplayer.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.api.continuation.PollOption
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlGameInningPlayModel
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.activate.ActivatePlusApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PLApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livechat.LiveChatApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.login.OldLoginApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.oauth.OauthTemporaryCodeApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pairing.PairingApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.pushnotification.PushNotificationApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.textplain.GetTextPlainDataService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.AccessTokenApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.TokenStatusApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo.UserInfoApiService
import n8.MoshiConverterFactory
import app.body.AppContext
import retrofit2.Retrofit
import t4.Types
import v4.PollData

/**
 * Holds the service providers; each returns a Retrofit proxy created from ApiManager or built
 * locally.
 */
class AppModule {

    /**
     * Each provider below picks one of three ApiManager builders (auth, basic auth, live); moving
     * a service to another builder changes how its requests are built.
     */
    fun provideOauthTemporaryApiService(
        apiManager: ApiManager
    ): OauthTemporaryCodeApiService =
            apiManager.createAuthService(OauthTemporaryCodeApiService::class.java)

    fun provideGetAccessTokenApiService(
        apiManager: ApiManager
    ): AccessTokenApiService = apiManager.createBasicAuthService(AccessTokenApiService::class.java)

    fun provideNewLiveApiService(
        apiManager: ApiManager
    ): NewLiveApiService = apiManager.createLiveApiService(NewLiveApiService::class.java)

    fun provideLiveChatApiService(
        apiManager: ApiManager
    ): LiveChatApiService = apiManager.createLiveApiService(LiveChatApiService::class.java)

    fun provideUserInfoApiService(
        apiManager: ApiManager
    ): UserInfoApiService = apiManager.createAuthService(UserInfoApiService::class.java)

    /**
     * The doubled "e" is part of the method name and is matched by its factory class.
     */
    fun providePairingApiServicee(
        apiManager: ApiManager
    ): PairingApiService = apiManager.createBasicAuthService(PairingApiService::class.java)

    fun provideActivatePlusApiService(
        apiManager: ApiManager
    ): ActivatePlusApiService = apiManager.createBasicAuthService(ActivatePlusApiService::class.java)

    fun provideTokenStatusApiService(
        apiManager: ApiManager
    ): TokenStatusApiService = apiManager.createAuthService(TokenStatusApiService::class.java)

    fun provideOldLoginApiService(
        apiManager: ApiManager
    ): OldLoginApiService = apiManager.createBasicAuthService(OldLoginApiService::class.java)

    fun providePushNotificationApiService(
        apiManager: ApiManager
    ): PushNotificationApiService = apiManager.createAuthService(PushNotificationApiService::class.java)

    fun providePLApiService(apiManager: ApiManager): PLApiService {
        // The base Moshi carries the PollData adapter, so both the map adapter and any other type
        // decoded here share it.
        val moshi = Moshi.Builder().add(PollData()).build()
        // Describes Map<String, PlGameInningPlayModel>, the shape of a JSON object whose keys are
        // arbitrary strings and whose values are inning models.
        val type = Types.newParameterizedType(Map::class.java, String::class.java, PlGameInningPlayModel::class.java)
        // Built before the copy below, so this adapter resolves through the base instance, not
        // through itself.
        val adapter: JsonAdapter<Map<String, PlGameInningPlayModel>> = moshi.adapter(type)
        // Copy of the base Moshi instance with the map adapter registered
        val mapMoshi = moshi.newBuilder().add(type, adapter).build()
        // Built here rather than through ApiManager so this service gets its own converter; only
        // the HTTP client comes from ApiManager.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://api.streaming.example/")
            .client(apiManager.createHttpClient(isHttpLog = false, showOnlyBody = true))
            .addConverterFactory(MoshiConverterFactory(mapMoshi, false, false, false))
            .addCallAdapterFactory(PollOption(null))
            .build()
        // Each call builds a fresh Moshi and Retrofit, so repeated provision creates separate
        // instances.
        return retrofit.create(PLApiService::class.java)
    }

    /**
     * The apiManager argument is unused; this Retrofit keeps its default HTTP client and uses the
     * AppContext converter.
     */
    fun provideGetTextPlainDataService(apiManager: ApiManager): GetTextPlainDataService {
        return Retrofit.Builder()
            .baseUrl("https://api.streaming.example/")
            .addConverterFactory(AppContext())
            .build()
            .create(GetTextPlainDataService::class.java)
    }

}
