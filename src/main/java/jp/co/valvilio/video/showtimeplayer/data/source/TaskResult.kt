package jp.co.valvilio.video.showtimeplayer.data.source

/**
 * Both parameters are covariant, so a Success<T, Nothing> fits any TaskResult<T, S>.
 */
sealed class TaskResult<out T, out S> {
    data class Success<out T, out S>(val value: T) : TaskResult<T, S>()
    data class Failure<out T, out S>(val value: S) : TaskResult<T, S>() {
        val error: S get() = value
    }

    /** Gives the success value to [onSuccess] or the failure value to [onFailure]. */
    inline fun <R> fold(onSuccess: (T) -> R, onFailure: (S) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(value)
    }
}
