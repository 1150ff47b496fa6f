/*
 * FailedConditionError with a fixed message about a missing or disabled browser.
 */
package one.auth

class BrowserNotFoundError : FailedConditionError(
    message =
        "Browser required to request a session is either not installed or disabled"
)
