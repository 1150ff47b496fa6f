/*
 * Single hook that delivers an attestation's client assertion, or null.
 */
package attestation

import one.auth.ClientAssertion

interface AssertionCallback {
    fun onAssertion(assertion: ClientAssertion?)
}
