/*
 * Builds Retrofit service proxies for the remote APIs, with one provider method per service
 * interface. Most methods pass the interface class to one of four ApiManager methods:
 * createAuthService, createBasicAuthService, createLiveApiService or createApiService. Each then
 * asserts the result with !!, so a null from ApiManager becomes a NullPointerException at the
 * moment the service is provided. providePLApiService and provideGetTextPlainDataService instead
 * build their own Retrofit, each with its own converter. The AppModule_*Factory classes call these
 * methods with an ApiManager taken from a Provider on every get().
 */
package jp.co.valvilio.video.showtimeplayer.di

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlGameInningPlayModel
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PlayInfoApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.contenttime.ContentTimeApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.download.DownloadApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.FavoriteListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.GenreListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.SubGenreListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.information.InformationApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.itemlist.ItemListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.livelist.GetLiveListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.mypage.MyPageApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.player.ValnoraApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plranking.PLRankingApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.plschedule.PLScheduleApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.purchaseloghistory.GetPurchaseLogHistoryApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.review.ReviewApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search.SearchApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.unext.UnextApiService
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
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.Retrofit
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Has no fields, so each provider method works from its argument alone, and calling it twice
 * repeats the construction.
 */
class AppModule {

    /**
     * Built by createAuthService, as are the UserInfo, TokenStatus and PushNotification services;
     * the !! turns a null result into a NullPointerException here rather than at the injection
     * site.
     */
    fun provideOauthTemporaryApiService(
        apiManager: ApiManager
    ): OauthTemporaryCodeApiService =
            apiManager.createAuthService(OauthTemporaryCodeApiService::class.java)!!

    /**
     * Built by createBasicAuthService, the same ApiManager method used for the Pairing,
     * ActivatePlus and OldLogin services, so all four share that method's construction.
     */
    fun provideGetAccessTokenApiService(
        apiManager: ApiManager
    ): AccessTokenApiService = apiManager.createBasicAuthService(AccessTokenApiService::class.java)!!

    /**
     * createLiveApiService is used only here and for LiveChatApiService just below.
     */
    fun provideNewLiveApiService(
        apiManager: ApiManager
    ): NewLiveApiService = apiManager.createLiveApiService(NewLiveApiService::class.java)!!

    /**
     * Shares the live factory with NewLiveApiService above; a null from it throws here.
     */
    fun provideLiveChatApiService(
        apiManager: ApiManager
    ): LiveChatApiService = apiManager.createLiveApiService(LiveChatApiService::class.java)!!

    /**
     * Follows the same createAuthService path as OauthTemporaryCodeApiService.
     */
    fun provideUserInfoApiService(
        apiManager: ApiManager
    ): UserInfoApiService = apiManager.createAuthService(UserInfoApiService::class.java)!!

    /**
     * The method name has a doubled final e, and AppModule_ProvidePairingApiServiceeFactory calls
     * it by that exact name, so renaming it means changing that factory too.
     */
    fun providePairingApiServicee(
        apiManager: ApiManager
    ): PairingApiService = apiManager.createBasicAuthService(PairingApiService::class.java)!!

    /**
     * Built by createBasicAuthService, like the access-token and pairing services.
     */
    fun provideActivatePlusApiService(
        apiManager: ApiManager
    ): ActivatePlusApiService = apiManager.createBasicAuthService(ActivatePlusApiService::class.java)!!

    /**
     * TokenStatusApiService comes from createAuthService while AccessTokenApiService comes from
     * createBasicAuthService, even though RepositoryModule hands both to AccessTokenRepository.
     */
    fun provideTokenStatusApiService(
        apiManager: ApiManager
    ): TokenStatusApiService = apiManager.createAuthService(TokenStatusApiService::class.java)!!

    /**
     * Built by createBasicAuthService.
     */
    fun provideOldLoginApiService(
        apiManager: ApiManager
    ): OldLoginApiService = apiManager.createBasicAuthService(OldLoginApiService::class.java)!!

    /**
     * Built by createAuthService; the !! throws if ApiManager returns null.
     */
    fun providePushNotificationApiService(
        apiManager: ApiManager
    ): PushNotificationApiService = apiManager.createAuthService(PushNotificationApiService::class.java)!!

    /**
     * Unlike the ApiManager-built services, this one takes only ApiManager's HTTP client; the
     * Retrofit, the Moshi and the converter are created anew on every call.
     */
    fun providePLApiService(apiManager: ApiManager): PLApiService {
        // The base Moshi has KotlinJsonAdapterFactory, so both the map adapter and any other type
        // decoded here share it.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Runtime type descriptor for Map<String, PlGameInningPlayModel>: a JSON object whose
        // string keys map to values decoded as PlGameInningPlayModel.
        val type = Types.newParameterizedType(Map::class.java, String::class.java, PlGameInningPlayModel::class.java)
        // Obtained from the base Moshi, so map values go through KotlinJsonAdapterFactory; Moshi's
        // map adapter rejects an object that repeats a key, e.g. {"1":{...},"1":{...}}, with a
        // JsonDataException.
        val adapter: JsonAdapter<Map<String, PlGameInningPlayModel>> = moshi.adapter(type)
        // Copy of the base Moshi instance with the map adapter registered
        val mapMoshi = moshi.newBuilder().add(type, adapter).build()
        // Sets only the base URL, client, converter and call adapter; CoroutineCallAdapterFactory
        // lets PLApiService methods return Deferred, and the Moshi converter decodes bodies with
        // mapMoshi.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://api.streaming.example/")
            .client(apiManager.createHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(mapMoshi))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
        // retrofit.create returns a proxy that checks each service method lazily, when it is first
        // called.
        return retrofit.create(PLApiService::class.java)
    }

    /**
     * The apiManager argument is unused; this Retrofit keeps its default HTTP client and uses the
     * ScalarsConverterFactory converter.
     */
    fun provideGetTextPlainDataService(apiManager: ApiManager): GetTextPlainDataService {
        // No client is set, so Retrofit makes its own default OkHttpClient, independent of
        // ApiManager.createHttpClient; ScalarsConverterFactory maps bodies to String or boxed
        // primitives, and no coroutine call adapter is registered here.
        return Retrofit.Builder()
            .baseUrl("https://api.streaming.example/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(GetTextPlainDataService::class.java)
    }

    // Services of the api host (ApiManager.createApiService).
    fun provideContentTimeApiService(
        apiManager: ApiManager
    ): ContentTimeApiService = apiManager.createApiService(ContentTimeApiService::class.java)!!

    fun provideDownloadApiService(
        apiManager: ApiManager
    ): DownloadApiService = apiManager.createApiService(DownloadApiService::class.java)!!

    fun provideFavoriteListApiService(
        apiManager: ApiManager
    ): FavoriteListApiService = apiManager.createApiService(FavoriteListApiService::class.java)!!

    /**
     * GenreListApiService and SubGenreListApiService, below, come from the same createApiService
     * call with different class tokens.
     */
    fun provideGenreListApiService(
        apiManager: ApiManager
    ): GenreListApiService = apiManager.createApiService(GenreListApiService::class.java)!!

    fun provideGetChannelUnitApiService(
        apiManager: ApiManager
    ): GetChannelUnitApiService = apiManager.createApiService(GetChannelUnitApiService::class.java)!!

    fun provideGetLiveListApiService(
        apiManager: ApiManager
    ): GetLiveListApiService = apiManager.createApiService(GetLiveListApiService::class.java)!!

    fun provideGetPurchaseLogHistoryApiService(
        apiManager: ApiManager
    ): GetPurchaseLogHistoryApiService = apiManager.createApiService(GetPurchaseLogHistoryApiService::class.java)!!

    fun provideInformationApiService(
        apiManager: ApiManager
    ): InformationApiService = apiManager.createApiService(InformationApiService::class.java)!!

    fun provideItemListApiService(
        apiManager: ApiManager
    ): ItemListApiService = apiManager.createApiService(ItemListApiService::class.java)!!

    fun provideMyPageApiService(
        apiManager: ApiManager
    ): MyPageApiService = apiManager.createApiService(MyPageApiService::class.java)!!

    fun providePLRankingApiService(
        apiManager: ApiManager
    ): PLRankingApiService = apiManager.createApiService(PLRankingApiService::class.java)!!

    fun providePLScheduleApiService(
        apiManager: ApiManager
    ): PLScheduleApiService = apiManager.createApiService(PLScheduleApiService::class.java)!!

    fun providePlayHistoryListApiService(
        apiManager: ApiManager
    ): GetPlayHistoryListApiService = apiManager.createApiService(GetPlayHistoryListApiService::class.java)!!

    /**
     * PlayInfoApiService shares the content package with PLApiService but goes through
     * createApiService instead of the custom Moshi Retrofit.
     */
    fun providePlayInfoApiService(
        apiManager: ApiManager
    ): PlayInfoApiService = apiManager.createApiService(PlayInfoApiService::class.java)!!

    fun provideReviewApiService(
        apiManager: ApiManager
    ): ReviewApiService = apiManager.createApiService(ReviewApiService::class.java)!!

    fun provideSearchApiService(
        apiManager: ApiManager
    ): SearchApiService = apiManager.createApiService(SearchApiService::class.java)!!

    fun provideSubGenreListApiService(
        apiManager: ApiManager
    ): SubGenreListApiService = apiManager.createApiService(SubGenreListApiService::class.java)!!

    fun provideUnextApiService(
        apiManager: ApiManager
    ): UnextApiService = apiManager.createApiService(UnextApiService::class.java)!!

    fun provideValnoraApiService(
        apiManager: ApiManager
    ): ValnoraApiService = apiManager.createApiService(ValnoraApiService::class.java)!!

}
