/*
 * Turns a one-shot broadcast into the result of a suspended coroutine. On receipt it resumes the
 * continuation with the ClientAssertion extra, or with null if the extra is absent. It then
 * unregisters itself from the service through the shared reference.
 */
package one.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import constants.IntentExtras
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

internal class AssertionReceiver(
    private val request: SessionRequest,
    private val continuation: Continuation<ClientAssertion?>,
    private val service: TokenRequestService,
    private val receiverRef: Ref.ObjectRef<BroadcastReceiver>,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val resultCode = intent?.getParcelableExtra<ClientAssertion>(IntentExtras.ASSERTION_KEY)
        continuation.resume(resultCode)
        service.unregisterReceiver(receiverRef.element)
    }
}
