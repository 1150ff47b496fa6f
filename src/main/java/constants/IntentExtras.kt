package constants

/** Intent extra keys shared by the SDK's service and receivers. */
object IntentExtras {
    /** The client assertion an assertion provider broadcasts back. */
    const val ASSERTION_KEY = "r10.clientAssertion"
}
