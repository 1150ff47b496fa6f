/*
 * Logs that the SQLCipher setting changed, then clears cached data synchronously, returning the
 * clear result or Unit when that result is null.
 */
package app.init

import app.log.Logger2
import params.InitParams
import java.util.concurrent.Callable

class SqlcipherResetTask(
    private val sqlcipherEnabled: Boolean?,
    flag: Boolean,
    private val initParams: InitParams
) : Callable<Any> {

    override fun call(): Any {
        Logger2.info("SqlcipherConfig has changed. Use sqlcipher:" + this.sqlcipherEnabled + " -> false. Clear cached data and re-initialize db.")
        return SdkInitializer.clearCachedDataBlocking(initParams.context) ?: Unit
    }
}
