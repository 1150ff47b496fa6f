/*
 * Function object that runs a given Runnable at once on the calling thread. It shares one
 * instance.
 */
package app.chat

class RunnableInvoker : (Runnable) -> Unit {
    override fun invoke(runnable: Runnable) {
        runnable.run()
    }

    companion object {
        @JvmField
        val instance: RunnableInvoker = RunnableInvoker()
    }
}
