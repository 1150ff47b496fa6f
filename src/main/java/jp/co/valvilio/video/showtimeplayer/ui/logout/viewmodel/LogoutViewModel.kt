/*
 * Runs the logout request for a refresh token and reports the outcome as a LogoutSingleAction.
 * logout launches a coroutine in viewModelScope, awaits deletePairing on the pairing use case, and
 * posts Success or Failure to a private MutableLiveData. Views observe singleAction, the wrapper
 * that asLiveEvent builds over that data.
 */
package jp.co.valvilio.video.showtimeplayer.ui.logout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import jp.co.valvilio.video.showtimeplayer.data.model.pairing.DeletePairingResponse
import jp.co.valvilio.video.showtimeplayer.data.source.ApiError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.pairing.IPairingUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent

import kotlinx.coroutines.launch

class LogoutViewModel(
    private val pairingUseCase: IPairingUseCase
) : BaseViewModel() {

    private val _singleAction = MutableLiveData<LogoutSingleAction>()

    val singleAction: LiveData<LogoutSingleAction> = _singleAction.asLiveEvent()

    fun logout(refreshToken: String) {
        viewModelScope.launch {
            val result = this@LogoutViewModel.pairingUseCase.deletePairing(refreshToken)
            if (result is TaskResult.Success) {
                // postValue is used because the result is delivered from inside the coroutine
                // rather than through a direct assignment.
                _singleAction.postValue(LogoutSingleAction.Success)
            } else if (result is TaskResult.Failure) {
                val failureResult = result.value
                val deletePairingResult =
                    ((failureResult as? ApiError)?.errorBody as? DeletePairingResponse)?.result
                val code = deletePairingResult?.code
                _singleAction.postValue(
                    LogoutSingleAction.Failure(deletePairingResult?.description?.firstOrNull()?.message)
                )
            }
        }
    }
}
