/*
 * Fetches user info first and loads the unit list only after that call returns. Maintenance and
 * the authentication error each show their own screen and stop there. Every other outcome still
 * loads the units.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.enums.UserInfoApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult

internal suspend fun HomeViewModel.loadUserInfoAndUnits(isRefresh: Boolean) {
    when (val result = userInfoUseCase.getUserInfo()) {
        is TaskResult.Success -> {
            // API OK
            getUnitList(isRefresh)
        }

        is TaskResult.Failure -> {
            when (result.value) {
                is SystemMaintenance -> {
                    // システムメンテナンス案内へ遷移する。
                    showSystemMaintenance()
                }

                else -> {
                    // Only the authentication code blocks loading; any other code falls through to
                    // loading the units as on success.
                    val errorCode = extractErrorCode(result.value)
                    if (errorCode == UserInfoApiErrorCode.ERROR_AUTHENTICATION.code) {
                        showAuthenticationError()
                    } else {
                        getUnitList(isRefresh)
                    }
                }
            }
        }
    }
}
