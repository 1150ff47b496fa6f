/*
 * Base class for screen view models. It holds load-state LiveData pairs for the view, checks the
 * server's content time and required app version, and turns TaskError values into dialog events
 * posted through CommonEventObserver. getContentTime calls the optional use case, compares the
 * returned androidVersionCode with the installed build, and picks one of three callbacks; when the
 * app is too old it also posts the forced-update dialog through showErrorDialog. isCommonError and
 * extractErrorCode let subclasses choose between the shared dialogs and their own error handling.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeResult
import jp.co.valvilio.video.showtimeplayer.data.source.ApiError
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.BadRequestError
import jp.co.valvilio.video.showtimeplayer.data.source.ForbiddenError
import jp.co.valvilio.video.showtimeplayer.data.source.InternalError
import jp.co.valvilio.video.showtimeplayer.data.source.NeedUpdateVersionAppError
import jp.co.valvilio.video.showtimeplayer.data.source.NotFoundError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.TimeoutError
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowAuthenticationErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowBadRequestErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowForbiddenErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowForcedUpdateDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowInternalErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowOfflineErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowSystemMaintenanceErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowTimeoutErrorDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The use case is optional. Without it getContentTime still launches a coroutine, but the result
 * is null and no callback ever runs.
 */
abstract class BaseViewModel(
    private val contentTimeUseCase: ContentTimeUseCase? = null,
) : ViewModel() {

    /**
     * LiveData observed by View.
     * Regard to LoadState LiveData
     */
    val mutableLoadingState = MutableLiveData<LoadState>(LoadState.None)
    /**
     * Read-only view of the load state for observers. It starts at None, and subclasses post
     * through the mutable twin above.
     */
    val loadingState: LiveData<LoadState> = mutableLoadingState

    /**
     * LiveData observed by View.
     * Regard to PagingLoadState LiveData
     */
    val mutablePagingLoadState = MutableLiveData<PagingLoadState>(PagingLoadState.None)
    /**
     * Read-only paging state for observers. It starts at None, and the mutable twin above is
     * written separately from loadingState.
     */
    val pagingLoadState: LiveData<PagingLoadState> = mutablePagingLoadState

    companion object {
        const val CLICK_TIME_DELAY = 300L
    }

    /**
     * The default scope is viewModelScope, so the request is cancelled when the view model is
     * cleared. Each callback runs inside the launched coroutine, and at most one of them runs per
     * call.
     */
    fun getContentTime(coroutineScope: CoroutineScope = viewModelScope,
                       onNeedUpdateCallback: () -> Unit,
                       onFinishedCallback: (contentTimeResult: ContentTimeResult?, isSuccessful: Boolean) -> Unit,
                       onSystemMaintenance: () -> Unit,
    )
    {
        coroutineScope.launch {
            // A null use case gives a null result, which falls through to the empty else branch.
            when (val result = contentTimeUseCase?.getCurrentTime()) {
                is TaskResult.Success -> {
                    val contentTimeResult = result.value.androidVersionCode
                    // Example: installed version code 120 and server value 125 means an update is
                    // needed. With a server value of 120 or lower, the result is passed on as a
                    // success.
                    val newVersionCode = contentTimeResult.toLong()

                    // Check if the current build version needs update
                    if (RTVUtils.getVersionCode() < newVersionCode) {
                        // The callback runs before the forced-update event is posted, and
                        // onFinishedCallback is skipped in this branch.
                        onNeedUpdateCallback.invoke()
                        showErrorDialog(NeedUpdateVersionAppError())
                    } else {
                        onFinishedCallback.invoke(result.value, true)
                    }
                }

                is TaskResult.Failure -> {
                    // Maintenance posts no dialog here and does not call onFinishedCallback, so
                    // the caller handles it in onSystemMaintenance. Any other failure is reported
                    // as (null, false).
                    if (result.value is SystemMaintenance) {
                        onSystemMaintenance.invoke()
                    } else {
                        onFinishedCallback.invoke(null, false)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Returns the server's result code from the error body for ApiError, SystemMaintenance and
     * NotFoundError. It returns an empty string when the body, result or code is missing, and for
     * every other error type.
     */
    fun extractErrorCode(error: TaskError): String {
        return when (error) {
            is ApiError -> {
                error.errorBody?.result?.code ?: ""
            }

            is SystemMaintenance -> {
                error.errorBody?.result?.code ?: ""
            }

            is NotFoundError -> {
                error.errorBody?.result?.code ?: ""
            }

            else -> ""
        }
    }

    /**
     * These five types match the first five branches of showErrorDialog. BadRequest, Forbidden and
     * Internal errors also have dialogs but are not counted as common.
     */
    fun isCommonError(error: TaskError): Boolean {
        return error is SystemMaintenance || error is TimeoutError ||
                error is OfflineError || error is AuthenticationError ||
                error is NeedUpdateVersionAppError
    }

    /**
     * Each listed error type maps to one dialog event with a fixed DialogCode. Any other TaskError
     * posts nothing, and subclasses may override this mapping.
     */
    open fun showErrorDialog(error: TaskError) {
        when (error) {
            is SystemMaintenance -> {
                CommonEventObserver.sendEvent(ShowSystemMaintenanceErrorDialog(dialogCode = DialogCode.CODE_101))
            }

            is TimeoutError -> {
                CommonEventObserver.sendEvent(ShowTimeoutErrorDialog(dialogCode = DialogCode.CODE_107))
            }

            is OfflineError -> {
                CommonEventObserver.sendEvent(ShowOfflineErrorDialog(dialogCode = DialogCode.CODE_111))
            }

            is AuthenticationError -> {
                CommonEventObserver.sendEvent(ShowAuthenticationErrorDialog(dialogCode = DialogCode.CODE_110))
            }

            is NeedUpdateVersionAppError -> {
                CommonEventObserver.sendEvent(ShowForcedUpdateDialog(dialogCode = DialogCode.CODE_102))
            }

            is BadRequestError -> {
                CommonEventObserver.sendEvent(ShowBadRequestErrorDialog(dialogCode = DialogCode.CODE_112))
            }

            is ForbiddenError -> {
                CommonEventObserver.sendEvent(ShowForbiddenErrorDialog(dialogCode = DialogCode.CODE_113))
            }

            is InternalError -> {
                CommonEventObserver.sendEvent(ShowInternalErrorDialog(dialogCode = DialogCode.CODE_114))
            }
        }
    }



    /**
     * Loading state
     */
    sealed class LoadState {
        object None : LoadState()
        object Loading : LoadState()
        object LoadingNonCancelable : LoadState()
        object Loaded : LoadState()
        object Empty : LoadState()
        /**
         * The error is public, so observers can read it and, for example, pass it to
         * showErrorDialog.
         */
        class Error(val error: TaskError) : LoadState()
    }


    /**
     * LoadState specifically for Paging
     * For cases it needs to kinds of operation - Load (load page 1) and Add more (load from page 2 to page n)
     */
    sealed class PagingLoadState {
        //for load
        object None : PagingLoadState()
        object Loading : PagingLoadState()
        object Loaded : PagingLoadState()
        object Empty : PagingLoadState()
        /**
         * The error is private, so observers learn only that the first-page load failed, not why.
         */
        class Error(private val error: TaskError) : PagingLoadState()

        //for add more
        object AddMoreLoading : PagingLoadState()
        object AddMoreLoaded : PagingLoadState()
        /**
         * The add-more failure is kept apart from Error, so a failed later page can be told apart
         * from a failed first load. Its error is private as well.
         */
        class AddMoreError(private val error: TaskError) : PagingLoadState()
    }
}
