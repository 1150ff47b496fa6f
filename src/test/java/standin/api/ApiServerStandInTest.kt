package standin.api

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.activate.ActivatePlusApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.channelunit.GetChannelUnitApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.content.PlayInfoApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.FavoriteListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.genrelist.SubGenreListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.login.OldLoginApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.newlive.NewLiveApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.search.SearchApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.AccessTokenApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo.UserInfoApiService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The app's Retrofit services and Moshi models, as ApiManager builds them, against the API server replacement on loopback. */
@RunWith(RobolectricTestRunner::class)
class ApiServerStandInTest {
    private val server = ApiServerStandIn().start()
    private val api by lazy {
        System.setProperty("api.server", server.baseUrl)
        AppHarness.online(RTVApplication.context)
        ApiManager()
    }
    private var accessToken: String
        get() = RTVSharedPreference.getOrCreateInstance(RTVApplication.context).accessToken
        set(value) { RTVSharedPreference.getOrCreateInstance(RTVApplication.context).accessToken = value }

    /** The app's service: ApiManager's Moshi adapters, token interceptor and call adapter (basic auth for the token service). */
    private inline fun <reified S> service(): S = service(S::class.java)

    private fun <S> service(serviceClass: Class<S>): S =
        if (serviceClass == AccessTokenApiService::class.java) api.createBasicAuthService(serviceClass)!! else api.createApiService(serviceClass)!!

    private fun errorCode(response: retrofit2.Response<*>) =
        JSONObject(response.errorBody()!!.string()).getJSONObject("result").getString("code")

    private suspend fun signIn() {
        accessToken = service<OldLoginApiService>().login("viewer01", "pass1234", "test", "device-1").await().body()!!.result.accessToken!!
    }

    @After
    fun stop() = server.stop()

    @Test
    fun homeUnitsFollowPageTypeAndGenre() = runBlocking {
        val units = service<GetChannelUnitApiService>()
        val top = units.getChannelUnit("android", "1", "1", "", "1", "", "1", "0").await().body()!!.getChannelUnitResult().unitList
        assertEquals(listOf("Watch for free", "Live and upcoming", "Drama picks", "Tickets on sale", "Continue watching"), top.map { it.title })
        assertEquals("Paper Moon Garden", top[0].elementList[0].name)
        assertTrue(top[0].elementList[0].linkUrl!!.contains("/content/201"))

        val sports = units.getChannelUnit("android", "1", "1", "2", "2", "", "1", "0").await().body()!!.getChannelUnitResult().unitList
        assertEquals(listOf("Sports this week"), sports.map { it.title })
    }

    @Test
    fun tokensAreIssuedCheckedAndRefreshed() = runBlocking {
        val wrong = service<OldLoginApiService>().login("viewer01", "nope", "test", "device-1").await()
        assertEquals(400, wrong.code())

        assertEquals(401, service<UserInfoApiService>().fetchUserInfo().await().code())
        val login = service<OldLoginApiService>().login("viewer01", "pass1234", "test", "device-1").await().body()!!.result
        accessToken = login.accessToken!!
        assertEquals("1001", service<UserInfoApiService>().fetchUserInfo().await().body()!!.userInfoResult.encryptMemberId)

        val tokens = service<AccessTokenApiService>()
        val refreshed = tokens.requestAccessToken("refresh_token", login.refreshToken!!).execute().body()!!.accessTokenResult
        accessToken = refreshed.accessToken!!
        assertEquals(200, service<UserInfoApiService>().fetchUserInfo().await().code())
        assertEquals(403, tokens.requestAccessToken("refresh_token", "unknown").execute().code())

        val activation = service<ActivatePlusApiService>()
        assertEquals(400, activation.activatePlus("viewer01", "nope", "test", "device-1", "active", "1", "").await().code())
        accessToken = activation.activatePlus("", "", "test", "device-1", "omni", "1", "ra-cookie").await().body()!!.result.accessToken!!
        assertEquals("1001", service<UserInfoApiService>().fetchUserInfo().await().body()!!.userInfoResult.encryptMemberId)

        accessToken = "unknown"
        val rejected = service<UserInfoApiService>().fetchUserInfo().await()
        assertEquals(401, rejected.code())
        assertEquals("E401", errorCode(rejected))
    }

    @Test
    fun expiredTokenGets403() = runBlocking {
        val shortLived = ApiServerStandIn(tokenLifetimeMillis = -1).start()
        try {
            val login = Retrofit.Builder().baseUrl(shortLived.baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                .addCallAdapterFactory(CoroutineCallAdapterFactory()).build().create(OldLoginApiService::class.java)
                .login("viewer01", "pass1234", "test", "device-1").await().body()!!.result
            val client = OkHttpClient()
            val response = client.newCall(okhttp3.Request.Builder().url(shortLived.baseUrl + "app_auth/user_info.json")
                .header("Authorization", "Bearer ${login.accessToken}").build()).execute()
            assertEquals(403, response.code)
        } finally {
            shortLived.stop()
        }
    }

    @Test
    fun favouritesAndHistoryChangeWhenPosted() = runBlocking {
        signIn()
        val favourites = service<FavoriteListApiService>()
        fun listed() = runBlocking {
            favourites.getFavoriteList("android", "1", "0", "20", "", "", "0").await().body()!!.getFavoriteListResult().favouriteList
        }
        assertEquals(listOf("100"), listed().map { it.content.id })

        assertEquals("1", favourites.registerFavorite("200").await().body()!!.favoriteRegistrationResult1.addFlag)
        assertEquals("0", favourites.registerFavorite("200").await().body()!!.favoriteRegistrationResult1.addFlag)
        assertEquals(404, favourites.registerFavorite("999").await().code())
        assertEquals(listOf("100", "200"), listed().map { it.content.id })

        favourites.deleteBookmark(listed().first().id).await()
        assertEquals(listOf("200"), listed().map { it.content.id })
        assertEquals(200, favourites.deleteFavoriteByContentId("200").await().code())
        assertEquals(404, favourites.deleteFavoriteByContentId("200").await().code())

        val history = service<GetPlayHistoryListApiService>()
        service<PlayInfoApiService>().sendPlaying("101", "device-1", "120", "1", "0", "1", "0", "").await()
        assertEquals(listOf("101", "201", "300"), history.getPlayHistoryList("android").await().body()!!.result.contentList.map { it.content.id })
        history.deletePlayHistory("201,300").await()
        assertEquals(listOf("101"), history.getPlayHistoryList("android").await().body()!!.result.contentList.map { it.content.id })
    }

    @Test
    fun newLiveHostPagesAndUsesItsErrorCodes() = runBlocking {
        val live = service<NewLiveApiService>()
        val page = live.fetchContentList("50", "0", "device-1", "2", "1").await().body()!!.result
        assertEquals(listOf(501), page.childList!!.map { it.id })
        assertEquals(2, page.lastPage)

        val noToken = live.fetchPlayInfo("500", "device-1").await()
        assertEquals(404, noToken.code())
        assertEquals("40412341018", errorCode(noToken))
        signIn()
        assertEquals(200, live.fetchPlayInfo("500", "device-1").await().code())
        assertEquals("40412348974", errorCode(live.fetchPlayInfo("501", "device-1").await()))
        assertEquals("40412243943", errorCode(live.fetchContent("999", "device-1").await()))
    }

    /** Every method of every service the app declares gets an answer its Moshi model reads, or a parsed error. */
    @Test
    fun everyDeclaredEndpointAnswers() = runBlocking {
        signIn()
        val services = java.io.File("src/main/java/jp/co/valvilio/video/showtimeplayer/data/source/remote/api").walk()
            .filter { it.name.endsWith("ApiService.kt") }
            .map { Class.forName("jp.co.valvilio.video.showtimeplayer.data.source.remote.api.${it.parentFile.name}.${it.nameWithoutExtension}") }
            .toList()
        assertEquals(30, services.size)
        var answered = 0
        for (serviceClass in services) {
            val service = service(serviceClass)
            for (method in serviceClass.declaredMethods) {
                val args = method.parameterAnnotations.map { annotations ->
                    val name = annotations.firstNotNullOfOrNull {
                        (it as? retrofit2.http.Query)?.value ?: (it as? retrofit2.http.Field)?.value ?: (it as? retrofit2.http.Path)?.value
                    }
                    argument(serviceClass.simpleName, name.orEmpty())
                }.mapIndexed { index, value -> if (method.parameterTypes[index] == List::class.java) listOf(value) else value }
                val response = when (val result = method.invoke(service, *args.toTypedArray())) {
                    is kotlinx.coroutines.Deferred<*> -> result.await() as retrofit2.Response<*>
                    is retrofit2.Call<*> -> result.execute()
                    else -> error("${method.name} returns ${result?.javaClass}")
                }
                if (response.isSuccessful) {
                    assertTrue("${serviceClass.simpleName}.${method.name}", response.body() != null)
                    answered++
                } else {
                    val description = JSONObject(response.errorBody()!!.string()).getJSONObject("result").getString("description")
                    assertTrue("${serviceClass.simpleName}.${method.name}: $description", !description.startsWith("no endpoint"))
                }
            }
        }
        assertTrue("answered $answered", answered >= 55)
    }

    private fun argument(service: String, name: String): String = when (name) {
        "content_id", "asset_id" -> if (service.startsWith("LiveChat")) "300" else "200"
        "id" -> if (service == "NewLiveApiService") "500" else if (service.startsWith("LiveChat")) "300" else "viewer01"
        "password" -> "pass1234"
        "path" -> "polling"
        "genre_id" -> "2"
        "game_code" -> "G2026001"
        "year" -> "2026"
        "month" -> "4"
        "day" -> "1"
        "unext_id" -> "SID100"
        "code", "genre_code" -> "SPORTS"
        "keyword" -> "Harbour"
        "offset" -> "0"
        "count", "page_size" -> "10"
        "page" -> "1"
        "grant_type" -> "refresh_token"
        "pack_id" -> "50"
        else -> "1"
    }

    @Test
    fun searchFiltersPagesAndUnknownIds() = runBlocking {
        val search = service<SearchApiService>()
        fun run(keyword: String?, genreId: String?, offset: String, count: String) = runBlocking {
            search.searchContents("android", "1", "1", null, "name", "asc", offset, count, keyword, null, genreId,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null)
                .await().body()!!.searchResult
        }
        val page = run("harbour", null, "1", "2")
        assertEquals("4", page.maxCount)
        assertEquals(listOf("Harbour Lights #1 The Return", "Harbour Lights #2 Low Tide"), page.contentList.map { it.name })
        assertEquals(listOf("301", "252452", "252451", "300"), run(null, "2", "0", "20").contentList.map { it.id })

        val subGenres = service<SubGenreListApiService>()
        assertEquals(listOf("Baseball", "Football"), subGenres.fetchSubGenreList("android", "2").await().body()!!.getSubGenreListResult().subGenreList!!.map { it.name })
        val unknown = subGenres.fetchSubGenreList("android", "9").await()
        assertEquals(404, unknown.code())
        assertEquals("E404", errorCode(unknown))

        signIn()
        assertEquals(400, service<PlayInfoApiService>().getPlayInfo("device-1", "102", null, "0", null, null, null, "0").await().code())
        assertEquals(200, service<PlayInfoApiService>().getPlayInfo("device-1", "200", null, "0", null, null, null, "0").await().code())
    }
}
