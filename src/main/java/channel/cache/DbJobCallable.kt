/*
 * Callable run on an executor thread for one of two kinds of work. Kinds 0 and 1 call a data
 * source's runJob with the stored job and default value. Any other kind sends an API request
 * through a request manager; the request constructor always uses kind 2.
 */
package channel.cache

import app.command2.RequestManager
import dao.BaseDao2
import java.util.concurrent.Callable
import app.dispatch.SendResult
import api.ApiRequest
import com.google.gson.JsonElement

class DbJobCallable<Dao : BaseDao2, R> private constructor(
    private val kind: Int, obj: Any, arg: Any, value: Any?
) : Callable<R> {
    private val obj: Any
    private val arg: Any
    private val value: Any?

    internal constructor(
        obj: BaseDataSource<Dao>, job: BaseDataSource.Job<Dao, R>, defaultValue: R, kind: Int
    ) : this(kind, obj, job, defaultValue)

    internal constructor(obj: RequestManager, req: ApiRequest, requestId: String?) : this(
        2,
        obj,
        req,
        requestId
    )

    init {
        this.obj = obj
        this.arg = arg
        this.value = value
    }

    @Throws(Exception::class)
    override fun call(): R {
        if (kind != 0 && kind != 1) {
            val sc = obj as RequestManager
            var result = sc.sendApiRequest(arg as ApiRequest)
            if (result is SendResult.Success) {
                // A success result is replaced by one holding a deep copy of its value, so the
                // caller gets its own tree.
                result = SendResult.Success(result.value.deepCopy())
            } else if (result is SendResult.Failure && value != null) {
                // On failure, the request id is removed from the manager if one was given.
                sc.removeRequestId(value as String)
            }
            return result as R
        }
        return (obj as BaseDataSource<Dao>).runJob(arg as BaseDataSource.Job<Dao, R>, value as R)
    }
}
