package jp.co.valvilio.video.showtimeplayer.domain.usecase.user

import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.TokenStatusApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.login.OldLoginApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.AccessTokenApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.token.TokenStatusApiService
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.userinfo.UserInfoApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.AccessTokenRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.UserInfoRepository
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's token check (UserInfoUseCase.updateTokenIfNeeded) through the app's services against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserInfoUseCaseTest {
    /**
     * One harness serves the whole class; it starts before the first test and stops after the
     * last.
     */
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @Test
    fun tokenCheckPassesAValidTokenAndTellsAMissingFromAnExpiredOne() = runBlocking {
        // Puts the app into the harness's online state before any request.
        AppHarness.online(RTVApplication.context)
        val api = ApiManager()
        // Wired as the app does: user info and token status go through the auth service, and token
        // fetches go through the basic auth service.
        val useCase = UserInfoUseCase(
            UserInfoRepository(api.createAuthService(UserInfoApiService::class.java)!!),
            AccessTokenRepository(api.createBasicAuthService(AccessTokenApiService::class.java)!!, api.createAuthService(TokenStatusApiService::class.java)!!)
        )
        val preference = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        // Unwraps a failure to the use case's error code; a success passed here throws
        // ClassCastException.
        fun code(result: TaskResult<Boolean, TaskError>) = useCase.getErrorCode((result as TaskResult.Failure).value)

        // no token: the invalid-parameter answer passes straight through
        assertEquals(TokenStatusApiErrorCode.ERROR_INVALID_PARAM.code, code(useCase.updateTokenIfNeeded()))

        val login = api.createAuthService(OldLoginApiService::class.java)!!.login("viewer01", "pass1234", "test", "device-1").await().body()!!.result
        preference.accessToken = login.accessToken!!
        preference.refreshToken = login.refreshToken!!
        // With those tokens stored, the check succeeds with the value true.
        assertEquals(true, (useCase.updateTokenIfNeeded() as TaskResult.Success).value)

        // a token the server no longer knows: expired; user info is asked again and the failure stays
        preference.accessToken = "stale"
        // Only the access token changed; the stored refresh token is still the one from the login.
        assertEquals(TokenStatusApiErrorCode.ERROR_TOKEN_EXPIRED.code, code(useCase.updateTokenIfNeeded()))
    }
}
